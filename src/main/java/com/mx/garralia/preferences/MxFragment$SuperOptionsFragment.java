package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import es.imvisq.dw.contacts.widget.R;

/**
 * Super options screen; the host activity must implement SuperOptionsHost, or onAttach throws
 * ClassCastException.
 */
public class MxFragment$SuperOptionsFragment extends PreferenceFragment
{
    private SuperOptionsHost superOptionsHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.superoptions_fragmented_preferences);
        // Safe because onAttach always runs before onCreate.
        superOptionsHost.setupSuperOptionsPreferences(getPreferenceManager(), getPreferenceScreen());
    }

    public void onAttach (Activity activity)
    {
        super.onAttach(activity);
        
        superOptionsHost = (SuperOptionsHost) activity;
    }        
}
