package com.mx.garralia.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether this app is the default browser, and whether a network is up.
 */
public class BrowserDefaultHelper
{
    /** True when this app holds preferred-activity entries. */
    public static boolean isDefaultBrowserSet(Context context)
    {
        List<IntentFilter> filters = new ArrayList<IntentFilter>();
        List<ComponentName> activities = new ArrayList<ComponentName>();
        context.getPackageManager().getPreferredActivities(filters, activities, context.getPackageName());
        return !activities.isEmpty();
    }

    /** 0: http links open here; 1: in no single app (none, or the chooser); 2: in another app. */
    public static int getBrowserState(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName))
        {
            return 1;
        }
        return context.getPackageName().equals(info.activityInfo.packageName) ? 0 : 2;
    }

    /** True when there is an active, connected network. */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
