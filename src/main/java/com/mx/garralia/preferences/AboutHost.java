package com.mx.garralia.preferences;

import android.preference.PreferenceManager;

/**
 * Host of the About screen.
 */
public interface AboutHost
{
    void setupAboutPreferences(PreferenceManager preferenceManager);
}
