package com.mx.garralia;

import android.app.Activity;

/**
 * Stand-in for the browser window: the settings only check for this type.
 */
public class MxBrowserActivity extends Activity
{
}
