/*
 * A checkbox preference that asks for confirmation before flipping certain keys instead of
 * toggling right away. If the host context is MxBrowserActivity or the key is webview_load_mode,
 * the click follows the load-mode path: it either toggles directly or shows a tip dialog with a
 * "don't show again" checkbox. Otherwise only experience_improved and quick_backforward react,
 * each through an OK/Cancel dialog. The dialog listeners receive this preference; they can read
 * the checkBox field, call confirmClick to run the plain toggle, and call toggleLoadMode.
 * toggleLoadMode keeps browser_open_link_type in step with the load mode.
 */
package com.mx.garralia.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mx.garralia.BrowserConfig;
import com.mx.garralia.MxBrowserActivity;

import es.imvisq.dw.contacts.widget.R;

public class DialogCheckBoxPreference extends CheckBoxPreference
{
    private Context context;
    /**
     * Default shared preferences, read on each click to decide which branch and dialog apply.
     */
    SharedPreferences sharedPreferences;
    /**
     * Replaced by a new box each time showTipDialog runs, so it always refers to the latest tip
     * dialog's checkbox; it is null until the first dialog. It is package-private so the tip
     * listeners can read it.
     */
    CheckBox checkBox;
    
   
    public DialogCheckBoxPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public DialogCheckBoxPreference(Context context)
    {
        this(context, null);
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }
    
    @Override
    protected void onClick()
    {
    	if (context instanceof MxBrowserActivity || getKey().equals("webview_load_mode"))
    	{
            // An unset webview_load_mode counts as true here, matching the default toggleLoadMode
            // uses.
            boolean isQuickBack = sharedPreferences.getBoolean("webview_load_mode", true);
            if (isQuickBack)
            {
                // Each direction has its own suppress flag: close_is_not_tip when the current
                // value is true, open_is_not_tip when it is false.
                if(sharedPreferences.getBoolean("close_is_not_tip", false))
                {
                    // The store is flipped and saved before the checkbox's own toggle persists its
                    // value.
                    toggleLoadMode();
                    super.onClick();
                }
                else
                {
                    String title = context.getString(R.string.pref_quick_back_dialog_title);
                    String content = context.getString(R.string.pref_fast_back_dialog_message);
                    // Nothing is toggled here; any change is left to the dialog's listeners.
                    showTipDialog(title, content);
                    
                }
                
            }
            else
            {
                if(sharedPreferences.getBoolean("open_is_not_tip", false))
                {
                    toggleLoadMode();
                    super.onClick();
                }
                else
                {
                    String title = context.getString(R.string.pref_fast_back_dialog_title);
                    String content = context.getString(R.string.pref_qucik_back_dialog_message);
                    showTipDialog(title, content);
                }
            }
        }
    	else
    	{
    		if (getKey().equals("experience_improved"))
    		{
        		String defValue = context.getString(R.string.pref_experience_imporved_default_value);
        		// parseBoolean gives true only for "true" in any letter case, so a resource value
        		// of "TRUE" yields true and "yes" yields false.
        		boolean flag = Boolean.parseBoolean(defValue);
        		boolean value = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("experience_improved",
        				flag);
    			// Turning the option off toggles at once; turning it on needs the user to confirm
    			// in the dialog.
    			if(value)
				{
        			super.onClick();
                }
				else
				{
					new AlertDialog.Builder(context)
                         .setTitle(context.getString(R.string.pref_experience_improved_title))
                         .setMessage(context.getString(R.string.pref_join_experience_program))
                         .setPositiveButton(context.getString(R.string.ok), new ExperienceJoinListener(this))
                         .setNegativeButton(context.getString(R.string.cancel), new ExperienceDeclineListener(this))
                         .create().show();
				}
            }
    		
    		// This block is not an else branch, but the keys differ, so at most one block runs. A
    		// click on any other key in this branch does nothing.
    		if (getKey().equals("quick_backforward")) {
				// Only switching on asks for confirmation; switching off toggles directly.
				if (!isChecked()) {
					new AlertDialog.Builder(context)
							.setTitle(context.getString(R.string.quick_backforward))
							.setMessage(
									context.getString(R.string.quick_backforward_tip))
							.setPositiveButton(context.getString(R.string.ok),
									new QuickBackConfirmListener(this))
							.setNegativeButton(context.getString(R.string.cancel),
									new QuickBackCancelListener(this)).create().show();
				} else {
					super.onClick();
				}

			}

    	}
        
    }
    
    
    /**
     * Builds the tip dialog with a vertical layout that holds the fresh checkbox, then wires OK
     * and Cancel to listeners that hold this preference.
     */
    private void showTipDialog(String title, String content)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(title);
        builder.setMessage(content);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        checkBox = new CheckBox(context);
        checkBox.setText(context.getString(R.string.quick_back_no_tip));
        layout.addView(checkBox);
        builder.setView(layout);
        builder.setPositiveButton(context.getString(R.string.ok), new TipConfirmListener(this));
        builder.setNegativeButton(context.getString(R.string.cancel), new TipCancelListener(this));
        builder.create().show();
    }
    

    /**
     * Runs CheckBoxPreference's own toggle and persistence, skipping this class's onClick
     * override; calling onClick here would only show the dialogs again.
     */
    public final void confirmClick()
    {
        super.onClick();
    }

    final void toggleLoadMode()
    {
        // Reads from PreferenceStore, not from sharedPreferences; an unset value counts as true.
        boolean isQuickBack = PreferenceStore.getInstance().getBoolean("webview_load_mode", true);
        PreferenceStore.getInstance().putBoolean("webview_load_mode", !isQuickBack);
        String selectedOpenLinkMode = PreferenceStore.getInstance().getString("browser_open_link_type", "current");
        // Example: old mode true and link type "current" gives "default"; old mode false and link
        // type "default" gives "current". Any other link type is left as it is.
        if(isQuickBack)
        {
            if (selectedOpenLinkMode.equals("current"))
            {
                PreferenceStore.getInstance().putString("browser_open_link_type", "default");
                // For "tablet10" only the store changes. For other product types the hierarchy
                // must hold browser_open_link_type as a ListPreference for this cast to work.
                if(!BrowserConfig.productType.equals("tablet10"))
                {
                ((ListPreference) findPreferenceInHierarchy("browser_open_link_type"))
                        .setValue("default");
                }
            }
        }
        else
        {
            if (selectedOpenLinkMode.equals("default"))
            {
                PreferenceStore.getInstance().putString("browser_open_link_type", "current");
                if(!BrowserConfig.productType.equals("tablet10"))
                {
                ((ListPreference) findPreferenceInHierarchy("browser_open_link_type"))
                        .setValue("current");
                }
            }
        }
        // Runs last, after both keys may have changed, and hands the store the same shared
        // preferences the click logic reads.
        PreferenceStore.getInstance().saveTo(sharedPreferences);
    }
    
}
