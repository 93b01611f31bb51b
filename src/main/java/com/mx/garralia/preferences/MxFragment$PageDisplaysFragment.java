package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import es.imvisq.dw.contacts.widget.R;

/**
 * Page display screen; the host activity must implement PageDisplaysHost, or onAttach throws
 * ClassCastException.
 */
public class MxFragment$PageDisplaysFragment extends PreferenceFragment
{
    private PageDisplaysHost pageDisplaysHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.page_displays_fragemented_preferences);
        // Safe because onAttach always runs before onCreate.
        pageDisplaysHost.setupPageDisplaysPreferences(getPreferenceManager());
    }
    
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        
        pageDisplaysHost = (PageDisplaysHost) activity;
    }
}
