package com.mx.garralia;

import android.os.Environment;

/**
 * The browser's build-wide settings.
 */
public class BrowserConfig
{
    /** The device's public Download folder. */
    public static String defaultDownloadPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    /** "phone", or "tablet10" for the 10-inch tablet build. */
    public static String productType = "phone";

    /** Where the latest package is served. */
    public static String updateUrl = "http://www.example.com/browser/latest.apk";

    /** Trims the address and puts http:// before it when it has no scheme. */
    public static String fixUrl(String url)
    {
        String trimmed = url.trim();
        return trimmed.matches("[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? trimmed : "http://" + trimmed;
    }
}
