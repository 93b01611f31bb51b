/*
 * A checkbox preference whose click either flips its checked state or sends the user to pick a
 * default browser. When BrowserDefaultHelper reports a default browser as set and its state is 0
 * or 1, the normal CheckBoxPreference toggle runs and this package's preferred activities are
 * cleared. In every other case the checkbox stays as it is, and a browsable VIEW intent for a URL
 * from resources is routed to the platform resolver activity, with a long toast shown.
 */
package com.mx.garralia.preferences;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.widget.Toast;

import com.mx.garralia.util.BrowserDefaultHelper;

import es.imvisq.dw.contacts.widget.R;

public class DefaultBrowserCheckBoxPreference extends CheckBoxPreference
{
    /**
     * Kept from the constructor and used for the helper queries, the package manager, starting the
     * activity and the toast.
     */
    private Context context;
    
    public DefaultBrowserCheckBoxPreference(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public DefaultBrowserCheckBoxPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }
    
    @Override
    protected void onClick()
    {
        // Already the default browser: toggle and clear the preferred activities.
        // Otherwise open the system chooser so the user can pick this browser.
        if(BrowserDefaultHelper.isDefaultBrowserSet(context) && 
            (BrowserDefaultHelper.getBrowserState(context) == 1 ||
                BrowserDefaultHelper.getBrowserState(context) == 0))
        {
            // The toggle and its persistence happen first, so the checked value changes before the
            // preferred activities are cleared.
            super.onClick();
                
            context.getPackageManager().clearPackagePreferredActivities(context.getPackageName());
        }
        else
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(context.getResources().getString(R.string.default_browser_goto_url)));
            // Naming the resolver component explicitly makes the platform show its resolver for
            // this intent instead of letting it resolve on its own.
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            context.startActivity(intent);
            Toast.makeText(context, R.string.set_defualt_browser_toast_tip, Toast.LENGTH_LONG).show();
        }
    }
}
