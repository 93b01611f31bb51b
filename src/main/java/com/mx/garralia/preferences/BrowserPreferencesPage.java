/*
 * Hosts the five settings screens and sets each one up when its fragment calls back through the
 * matching host interface. On creation it loads PreferenceStore from the saved settings and then
 * listens for changes. On each change it reloads the whole store and refreshes the home page and
 * download folder summaries. A summary is shown only once its screen's setup has run, since the
 * preference fields stay null until then. The About screen's update check picks its dialog by
 * network state.
 */
package com.mx.garralia.preferences;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.mx.garralia.BrowserConfig;
import com.mx.garralia.util.BrowserDefaultHelper;

import java.util.List;

import es.imvisq.dw.contacts.widget.R;

/**
 * The settings page: lists the five screens and sets each one up for its fragment. Keeps
 * PreferenceStore in step with the saved settings.
 */
public class BrowserPreferencesPage extends PreferenceActivity implements AboutHost,
        PageDisplaysHost, PageHost, SafetyHost, SuperOptionsHost,
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener
{
    private EditTextPreference homePagePreference;
    private EditTextPreference downloadPathPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        PreferenceStore.getInstance().loadFrom(preferences);
        // Registered after the first load, so every later saved change reaches the store through
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onBuildHeaders(List<Header> target)
    {
        loadHeadersFromResource(R.xml.preference_headers, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName)
    {
        // The five MxFragment$ screens.
        return fragmentName.startsWith("com.mx.garralia.preferences.MxFragment$");
    }

    @Override
    public void setupPagePreferences(PreferenceManager preferenceManager, PreferenceScreen preferenceScreen)
    {
        // The 10-inch tablet has no link type list.
        if (BrowserConfig.productType.equals("tablet10"))
        {
            preferenceScreen.removePreference(preferenceManager.findPreference("browser_open_link_type"));
        }
    }

    @Override
    public void setupPageDisplaysPreferences(PreferenceManager preferenceManager)
    {
        homePagePreference = (EditTextPreference) preferenceManager.findPreference("homepage");
        // Called once the field is set, so the home page summary appears as soon as its screen
        // opens.
        showSummaries();
    }

    @Override
    public void setupSafetyPreferences(PreferenceManager preferenceManager)
    {
        ((CheckBoxPreference) preferenceManager.findPreference("default_browser"))
                .setChecked(BrowserDefaultHelper.isDefaultBrowserSet(this));
    }

    @Override
    public void setupSuperOptionsPreferences(PreferenceManager preferenceManager, PreferenceScreen preferenceScreen)
    {
        downloadPathPreference = (EditTextPreference) preferenceManager.findPreference("download_path");
        showSummaries();
    }

    @Override
    public void setupAboutPreferences(PreferenceManager preferenceManager)
    {
        // The page is the only click listener set here, so onPreferenceClick needs no check of
        // which preference was clicked.
        preferenceManager.findPreference("check_update").setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        checkUpdate();
        // True marks the click handled.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
        // The whole store is reloaded, not just the changed key, so keys removed from the saved
        // settings also leave the store.
        PreferenceStore.getInstance().loadFrom(preferences);
        showSummaries();
    }

    /** Shows the home page and the download folder in force. */
    private void showSummaries()
    {
        if (homePagePreference != null)
        {
            homePagePreference.setSummary(homePagePreference.getText());
        }
        if (downloadPathPreference != null)
        {
            String path = downloadPathPreference.getText();
            // An empty or unset path shows the default folder: "" shows the public Download
            // folder's path.
            downloadPathPreference.setSummary(path == null || path.length() == 0
                    ? BrowserConfig.defaultDownloadPath : path);
        }
    }

    /** Offers the latest version with a network, or a retry without one. */
    void checkUpdate()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.pref_check_update);
        // With a network up, the positive button gets the update URL; otherwise it gets a listener
        // bound to this page for retrying.
        if (BrowserDefaultHelper.isNetworkAvailable(this))
        {
            builder.setMessage(R.string.update_download_message).setPositiveButton(R.string.ok,
                    new DownloadStartClickListener(this, BrowserConfig.updateUrl));
        }
        else
        {
            builder.setMessage(R.string.network_unavailable).setPositiveButton(R.string.retry,
                    new NetworkRetryClickListener(this));
        }
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null).show();
    }
}
