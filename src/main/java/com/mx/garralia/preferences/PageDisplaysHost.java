package com.mx.garralia.preferences;

import android.preference.PreferenceManager;

/**
 * Host of the page display screen.
 */
public interface PageDisplaysHost
{
    void setupPageDisplaysPreferences(PreferenceManager preferenceManager);
}
