package com.mx.garralia.preferences;

/**
 * OK on the quick back-forward dialog: applies the click that the dialog held back.
 */
final class QuickBackConfirmListener extends ExperienceJoinListener
{
    QuickBackConfirmListener(DialogCheckBoxPreference preference)
    {
        super(preference);
    }
}
