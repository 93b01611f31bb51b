/*
 * A dialog button listener that shows a short "start download" toast and calls
 * DownloadManager.startDownload with the page as context, the stored path and a null third
 * argument.
 */
package com.mx.garralia.preferences;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mx.garralia.download.DownloadManager;

import es.imvisq.dw.contacts.widget.R;

final class DownloadStartClickListener implements DialogInterface.OnClickListener
{
    final BrowserPreferencesPage page;
    final String path;
    
    DownloadStartClickListener(BrowserPreferencesPage page, String path)
    {
        this.page = page;
        this.path = path;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {        
        Toast.makeText(page, page.getResources().getString(R.string.start_download_tip), Toast.LENGTH_SHORT).show();
        // The button index is ignored, so the same action runs for whichever button this listener
        // is attached to.
        DownloadManager.startDownload(page, path, null);
    }

}
