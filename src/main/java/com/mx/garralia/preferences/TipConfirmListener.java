package com.mx.garralia.preferences;

import android.content.DialogInterface;

/**
 * OK on the load-mode tip: remembers "don't show again" for the current mode, then flips the mode.
 */
final class TipConfirmListener implements DialogInterface.OnClickListener
{
    final DialogCheckBoxPreference preference;

    TipConfirmListener(DialogCheckBoxPreference preference)
    {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (preference.checkBox.isChecked())
        {
            boolean isQuickBack = preference.sharedPreferences.getBoolean("webview_load_mode", true);
            preference.sharedPreferences.edit()
                    .putBoolean(isQuickBack ? "close_is_not_tip" : "open_is_not_tip", true).apply();
        }
        preference.toggleLoadMode();
        preference.confirmClick();
    }
}
