package com.mx.garralia;

import android.app.Activity;

/**
 * The browser window. The settings code only checks for this type.
 */
public class MxBrowserActivity extends Activity
{
}
