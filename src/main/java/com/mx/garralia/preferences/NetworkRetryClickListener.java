/*
 * A dialog button listener for retrying an update check: with no network, per
 * BrowserDefaultHelper, it shows a long toast; otherwise it calls the page's checkUpdate.
 */
package com.mx.garralia.preferences;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mx.garralia.util.BrowserDefaultHelper;

import es.imvisq.dw.contacts.widget.R;

final class NetworkRetryClickListener implements DialogInterface.OnClickListener
{
    final BrowserPreferencesPage page;
    
    NetworkRetryClickListener(BrowserPreferencesPage page)
    {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The button index is ignored, and the network is checked again on each click, so the
        // retry works once a connection returns.
        if(!BrowserDefaultHelper.isNetworkAvailable(page))
        {
            Toast.makeText(page, R.string.network_unavailable, 
                    Toast.LENGTH_LONG).show();
        }
        else
        {
             page.checkUpdate();
        }
    }

}
