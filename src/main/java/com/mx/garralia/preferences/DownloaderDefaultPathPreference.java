/*
 * An EditTextPreference for the default download directory. Each constructor sets the edit field's
 * hint to BrowserConfig.defaultDownloadPath, so an empty field shows that path; the hint is not
 * saved as the value. The dialog gains a button below the field. Its listener receives this
 * preference and the EditText, so it can fill the field before the dialog is confirmed.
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
 * 默认下载目录设置
 *
 */

public class DownloaderDefaultPathPreference extends EditTextPreference {

	public DownloaderDefaultPathPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
                // Every constructor ends here. getEditText is usable because EditTextPreference
                // creates its EditText during construction.
                applyDefaultHint();
	}

	public DownloaderDefaultPathPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
                applyDefaultHint();
	}

	public DownloaderDefaultPathPreference(Context context) {
		super(context);
                applyDefaultHint();
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Only delegates, so a confirmed path is stored exactly as typed, with no normalization.
		super.onDialogClosed(positiveResult);
	}

        private void applyDefaultHint()
        {
            getEditText().setHint(BrowserConfig.defaultDownloadPath);
        }

        @Override
        protected void onAddEditTextToDialogView(View dialogView, EditText editText)
        {
            super.onAddEditTextToDialogView(dialogView, editText);
            // Add the button.
            ViewGroup container = (ViewGroup) editText.getParent();
            Context context = getContext();
            Button button = new Button(context);
            button.setText(R.string.pref_default_download_path_btn);
            // Attach the button edittext listener.
            button.setOnClickListener(new BrowsePathListener(this, editText));

            // Center the content of a linear container.
            if (container instanceof LinearLayout) {
                ((LinearLayout) container).setGravity(Gravity.CENTER);
            }
            // The button is appended after the field, with wrap-content width and height.
            container.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
}
