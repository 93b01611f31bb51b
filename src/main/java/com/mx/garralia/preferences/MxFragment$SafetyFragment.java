package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import es.imvisq.dw.contacts.widget.R;

/**
 * Safety screen; the host activity must implement SafetyHost, or onAttach throws
 * ClassCastException.
 */
public class MxFragment$SafetyFragment extends PreferenceFragment
{
    private SafetyHost safetyHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.safety_fragmented_preferences);
        // Safe because onAttach always runs before onCreate.
        safetyHost.setupSafetyPreferences(getPreferenceManager());
    }

    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        safetyHost = (SafetyHost) activity;
    }
}
