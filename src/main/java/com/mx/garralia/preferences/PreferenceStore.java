/*
 * Holds one shared map of settings that loadFrom fills from SharedPreferences and saveTo writes
 * back. Getters fall back to their default when a key is missing or holds another type.
 */
package com.mx.garralia.preferences;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's in-memory copy of its boolean and string settings.
 */
public class PreferenceStore
{
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public static PreferenceStore getInstance()
    {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        Object value = values.get(key);
        // A key saved as the string "true" is not a Boolean, so getBoolean returns defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public void putBoolean(String key, boolean value)
    {
        values.put(key, value);
    }

    public String getString(String key, String defValue)
    {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public void putString(String key, String value)
    {
        values.put(key, value);
    }

    /** Replaces what it holds with the saved settings. */
    public void loadFrom(SharedPreferences preferences)
    {
        // Cleared first so keys no longer saved do not linger.
        values.clear();
        values.putAll(preferences.getAll());
    }

    /** Writes what it holds. */
    public void saveTo(SharedPreferences preferences)
    {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : values.entrySet())
        {
            if (entry.getValue() instanceof Boolean)
            {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            }
            else
            {
                // A null value here removes the key from the saved settings, as Editor.putString
                // does for null.
                editor.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        // apply writes in the background; keys not in the map are left as saved.
        editor.apply();
    }
}
