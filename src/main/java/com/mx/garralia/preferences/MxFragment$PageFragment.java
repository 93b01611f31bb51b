package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import es.imvisq.dw.contacts.widget.R;

/**
 * Page screen; the host activity must implement PageHost, or onAttach throws ClassCastException.
 */
public class MxFragment$PageFragment extends PreferenceFragment
{
    private PageHost pageHost;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Writes the XML defaults for unset keys; with false this happens only the first time.
        PreferenceManager.setDefaultValues(
                getActivity(), R.xml.page_fragmented_preferences, false);
        
        addPreferencesFromResource(R.xml.page_fragmented_preferences);
        pageHost.setupPagePreferences(getPreferenceManager(), getPreferenceScreen());
    }
    
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        pageHost = (PageHost) activity;
    }

}
