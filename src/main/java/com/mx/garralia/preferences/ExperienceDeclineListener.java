package com.mx.garralia.preferences;

/**
 * Declining the experience programme: closes the dialog and changes nothing.
 */
final class ExperienceDeclineListener extends TipCancelListener
{
    ExperienceDeclineListener(DialogCheckBoxPreference preference)
    {
        super(preference);
    }
}
