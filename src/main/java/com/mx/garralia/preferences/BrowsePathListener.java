/*
 * Walks the file system in a chain of list dialogs to pick the download folder. A click on the
 * browse button starts from the field's folder, and each item click opens the chosen folder in a
 * new dialog. OK writes the folder last shown into the field. The folder and children fields
 * always describe the dialog on screen.
 */
package com.mx.garralia.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.mx.garralia.BrowserConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import es.imvisq.dw.contacts.widget.R;

/**
 * The download folder dialog's browse button: lists the folders inside the one in the field, with
 * ".." first to go up; picking one lists it, OK puts the folder shown into the field.
 */
final class BrowsePathListener implements View.OnClickListener, DialogInterface.OnClickListener
{
    final DownloaderDefaultPathPreference preference;
    final EditText editText;
    private File folder;
    private List<File> children = new ArrayList<File>();

    BrowsePathListener(DownloaderDefaultPathPreference preference, EditText editText)
    {
        this.preference = preference;
        this.editText = editText;
    }

    @Override
    public void onClick(View view)
    {
        String path = editText.getText().toString().trim();
        // An empty field starts the walk at the default download folder.
        showFolder(new File(path.length() == 0 ? BrowserConfig.defaultDownloadPath : path));
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            editText.setText(folder.getPath());
        }
        else if (which == 0)
        {
            // Item 0 is "..". At the root getParentFile is null, so the same folder is listed
            // again.
            showFolder(folder.getParentFile() == null ? folder : folder.getParentFile());
        }
        else if (which > 0)
        {
            // Items are shifted by one for "..": with children [DCIM, Music], item 2 opens Music.
            showFolder(children.get(which - 1));
        }
    }

    private void showFolder(File shown)
    {
        folder = shown;
        children = new ArrayList<File>();
        File[] files = shown.listFiles();
        // listFiles gives null for a path that is not a readable folder, which lists only "..".
        for (File file : files != null ? files : new File[0])
        {
            if (file.isDirectory())
            {
                children.add(file);
            }
        }
        Collections.sort(children);
        String[] names = new String[children.size() + 1];
        names[0] = "..";
        for (int i = 0; i < children.size(); i++)
        {
            names[i + 1] = children.get(i).getName();
        }
        new AlertDialog.Builder(preference.getContext())
                .setTitle(shown.getPath())
                .setItems(names, this)
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
