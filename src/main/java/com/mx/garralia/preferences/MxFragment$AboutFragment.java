package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import es.imvisq.dw.contacts.widget.R;

/**
 * About screen; the host activity must implement AboutHost, or onAttach throws ClassCastException.
 */
public class MxFragment$AboutFragment extends PreferenceFragment
{
    private AboutHost aboutHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.about_fragmented_preferences);
        // Safe because onAttach always runs before onCreate.
        aboutHost.setupAboutPreferences(getPreferenceManager());
    }
    
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        aboutHost = (AboutHost) activity;
    }
}
