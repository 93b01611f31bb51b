package com.mx.garralia.preferences;

import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

/**
 * Host of the super options screen.
 */
public interface SuperOptionsHost
{
    void setupSuperOptionsPreferences(PreferenceManager preferenceManager, PreferenceScreen preferenceScreen);
}
