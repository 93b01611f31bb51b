package com.mx.garralia.preferences;

import android.view.View;
import android.widget.EditText;

import es.imvisq.dw.contacts.widget.R;

/**
 * The home page dialog's restore button: puts the default home page into the field.
 */
final class RestoreHomePageListener implements View.OnClickListener
{
    final DefaultHomePagePreference preference;
    final EditText editText;

    RestoreHomePageListener(DefaultHomePagePreference preference, EditText editText)
    {
        this.preference = preference;
        this.editText = editText;
    }

    @Override
    public void onClick(View view)
    {
        editText.setText(preference.getContext().getString(R.string.default_homepage));
    }
}
