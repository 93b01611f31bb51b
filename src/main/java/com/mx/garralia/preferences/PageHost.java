/*
 * Lets the Page screen's fragment hand its preferences to the host activity for setup.
 */
package com.mx.garralia.preferences;

import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

/**
 * Host of the Page screen.
 */
public interface PageHost
{
    void setupPagePreferences(PreferenceManager preferenceManager, PreferenceScreen preferenceScreen);
}
