package com.mx.garralia.preferences;

/**
 * Cancel on the quick back-forward dialog: closes the dialog and changes nothing.
 */
final class QuickBackCancelListener extends TipCancelListener
{
    QuickBackCancelListener(DialogCheckBoxPreference preference)
    {
        super(preference);
    }
}
