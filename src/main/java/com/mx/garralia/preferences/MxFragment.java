/*
 * Five settings screens work the same way: each fragment loads its own preference XML in onCreate
 * and then passes its PreferenceManager, and sometimes its PreferenceScreen, to the activity
 * hosting it through a matching host interface. The host is stored in onAttach, which the fragment
 * lifecycle runs before onCreate, so the field is set when onCreate uses it. The hosting activity
 * must implement every host interface whose fragment it shows.
 */
package com.mx.garralia.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import es.imvisq.dw.contacts.widget.R;

/**
 * The settings screens, one fragment for each header.
 */
public class MxFragment
{
    public static class PageFragment extends PreferenceFragment
    {
        private PageHost pageHost;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        
            // With readAgain set to false, the XML defaults go into shared preferences only once
            // and never overwrite values the user has changed. Among these fragments, only this
            // one does this.
            PreferenceManager.setDefaultValues(
                    getActivity(), R.xml.page_fragmented_preferences, false);
        
            addPreferencesFromResource(R.xml.page_fragmented_preferences);
            // This call must come after addPreferencesFromResource, because getPreferenceScreen is
            // null until a resource has been added.
            pageHost.setupPagePreferences(getPreferenceManager(), getPreferenceScreen());
        }
    
        public void onAttach(Activity activity) 
        {
            super.onAttach(activity);
            // If the activity does not implement PageHost, this cast throws ClassCastException
            // when the fragment is attached.
            pageHost = (PageHost) activity;
        }

    }

    public static class PageDisplaysFragment extends PreferenceFragment
    {
        private PageDisplaysHost pageDisplaysHost;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        
            addPreferencesFromResource(R.xml.page_displays_fragemented_preferences);
            // Only the manager is passed here, so the host looks up preferences through it and
            // does not get the screen.
            pageDisplaysHost.setupPageDisplaysPreferences(getPreferenceManager());
        }
    
        public void onAttach(Activity activity) 
        {
            super.onAttach(activity);
        
            pageDisplaysHost = (PageDisplaysHost) activity;
        }
    }

    public static class SafetyFragment extends PreferenceFragment
    {
        private SafetyHost safetyHost;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        
            addPreferencesFromResource(R.xml.safety_fragmented_preferences);
            safetyHost.setupSafetyPreferences(getPreferenceManager());
        }

        public void onAttach(Activity activity) 
        {
            super.onAttach(activity);
            safetyHost = (SafetyHost) activity;
        }
    }

    public static class SuperOptionsFragment extends PreferenceFragment
    {
        private SuperOptionsHost superOptionsHost;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.superoptions_fragmented_preferences);
            // The screen is passed along with the manager, so the host can work on the screen
            // itself.
            superOptionsHost.setupSuperOptionsPreferences(getPreferenceManager(), getPreferenceScreen());
        }

        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
        
            superOptionsHost = (SuperOptionsHost) activity;
        }        
    }

    public static class AboutFragment extends PreferenceFragment
    {
        private AboutHost aboutHost;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        
            addPreferencesFromResource(R.xml.about_fragmented_preferences);
            aboutHost.setupAboutPreferences(getPreferenceManager());
        }
    
        public void onAttach(Activity activity) 
        {
            super.onAttach(activity);
            // As in the other fragments, the activity must implement AboutHost or this cast fails.
            aboutHost = (AboutHost) activity;
        }
    }
}
