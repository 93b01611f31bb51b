package com.mx.garralia.preferences;

import android.content.DialogInterface;

/**
 * Joining the experience programme: applies the click that the dialog held back.
 */
class ExperienceJoinListener implements DialogInterface.OnClickListener
{
    final DialogCheckBoxPreference preference;

    ExperienceJoinListener(DialogCheckBoxPreference preference)
    {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        preference.confirmClick();
    }
}
