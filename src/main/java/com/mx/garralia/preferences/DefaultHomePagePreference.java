/*
 * An EditTextPreference for the home page URL. When the dialog is confirmed, the saved text is
 * passed through BrowserConfig.fixUrl and written back. The dialog also gets an extra button below
 * the edit field. That button's listener receives both this preference and the dialog's EditText,
 * so it can act on the field before the dialog is confirmed.
 */
package com.mx.garralia.preferences;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mx.garralia.BrowserConfig;

import es.imvisq.dw.contacts.widget.R;

/**
 * 默认主页设置
 *
 */
public class DefaultHomePagePreference extends EditTextPreference {

	public DefaultHomePagePreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DefaultHomePagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultHomePagePreference(Context context) {
		super(context);
	}

        /**
         * When the dialog is closed with the "ok" button, the entered home page is normalized.
         * @param positiveResult Whether the "ok" button was pressed.
         */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// On a positive result, super stores the raw entered text first; the fixed value set next
		// then overwrites it. Cancelling leaves the stored text untouched.
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			setText(BrowserConfig.fixUrl(this.getText()));
		}
	}

        @Override
        protected void onAddEditTextToDialogView(View dialogView, EditText editText)
        {
            super.onAddEditTextToDialogView(dialogView, editText);
            // Add the button.
            ViewGroup container = (ViewGroup) editText.getParent();
            Context context = getContext();
            Button button = new Button(context);
            button.setText(R.string.pref_restore_default_homepage);
            button.setOnClickListener(new RestoreHomePageListener(this, editText));

            // Center the content of a linear container.
            if (container instanceof LinearLayout) {
                ((LinearLayout) container).setGravity(Gravity.CENTER);
            }
            // Added after the EditText, so the button sits after the field in the container, with
            // wrap-content width and height.
            container.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
}
