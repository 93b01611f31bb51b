package com.mx.garralia.preferences;

import android.preference.PreferenceManager;

/**
 * Host of the Safety screen.
 */
public interface SafetyHost
{
    void setupSafetyPreferences(PreferenceManager preferenceManager);
}
