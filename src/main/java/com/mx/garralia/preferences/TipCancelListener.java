package com.mx.garralia.preferences;

import android.content.DialogInterface;

/**
 * Cancel on the load-mode tip: closes the dialog and changes nothing.
 */
class TipCancelListener implements DialogInterface.OnClickListener
{
    TipCancelListener(DialogCheckBoxPreference preference)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
