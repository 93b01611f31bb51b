package com.mx.garralia.download;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mx.garralia.BrowserConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a file over HTTP in the background into the download folder.
 */
public class DownloadManager implements Runnable
{
    private final String url;
    private final File target;

    private DownloadManager(String url, File target)
    {
        this.url = url;
        this.target = target;
    }

    /**
     * Saves url under fileName, or under the last segment of its path when fileName is null, in
     * the folder of the "download_path" preference (the default folder when it is empty).
     */
    public static void startDownload(Context context, String url, String fileName)
    {
        String folder = PreferenceManager.getDefaultSharedPreferences(context).getString("download_path", "");
        if (folder.length() == 0)
        {
            folder = BrowserConfig.defaultDownloadPath;
        }
        String name = fileName != null ? fileName : Uri.parse(url).getLastPathSegment();
        new Thread(new DownloadManager(url, new File(folder, name))).start();
    }

    @Override
    public void run()
    {
        try (InputStream in = new URL(url).openStream())
        {
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            Log.w("DownloadManager", "download of " + url + " failed", e);
        }
    }
}
