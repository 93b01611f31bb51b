/*
 * Prints the launcher activity's settings headers. It then opens each header on a fresh page and
 * prints every top-level preference of that screen as key, title, and saved value or summary.
 */
package com.mx.garralia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, left out of the test run: the Android launcher's part under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Restricted to this package so the lookup finds this app's launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The launcher entry is looked up by intent and must be a PreferenceActivity, or
        // asSubclass throws ClassCastException.
        Class<? extends PreferenceActivity> type = Class.forName(context.getPackageManager()
                .resolveActivity(main, 0).activityInfo.name).asSubclass(PreferenceActivity.class);
        // setup runs create, start and resume, so the headers are built.
        PreferenceActivity page = Robolectric.buildActivity(type, main).setup().get();
        int count = page.getHeaders().size();
        for (int i = 0; i < count; i++)
        {
            System.out.println(page.getHeaders().get(i).getTitle(page.getResources()));
        }
        for (int i = 0; i < count; i++)
        {
            // A new page for each header, as back shows the list again.
            page = Robolectric.buildActivity(type, main).setup().get();
            System.out.println("\n" + page.getHeaders().get(i).getTitle(page.getResources()));
            page.onHeaderClick(page.getHeaders().get(i), i);
            // Runs the fragment transaction that the header click posted.
            shadowOf(Looper.getMainLooper()).idle();
            PreferenceScreen screen =
                    ((PreferenceFragment) page.getFragmentManager().getFragments().get(0)).getPreferenceScreen();
            // Only direct children of the screen are printed; preferences inside categories are
            // not walked.
            for (int j = 0; j < screen.getPreferenceCount(); j++)
            {
                Preference preference = screen.getPreference(j);
                // Unset keys have no saved value, so the summary is printed instead.
                Object value = screen.getSharedPreferences().getAll().get(preference.getKey());
                System.out.println("  " + preference.getKey() + " | " + preference.getTitle() + " | "
                        + (value != null ? value : preference.getSummary()));
            }
        }
    }
}
