/*
 * Drives the settings page under Robolectric. Each test opens one header on a new page and clicks
 * preferences and dialog buttons, idling the main looper after each so dialogs and fragments
 * appear. It then checks the saved settings, summaries, dialogs, toasts and started activities.
 * The update test serves a small package from a local HTTP server and waits for the background
 * download to land in the download folder.
 */
package com.mx.garralia.preferences;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mx.garralia.BrowserConfig;
import com.mx.garralia.util.BrowserDefaultHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import es.imvisq.dw.contacts.widget.R;

@RunWith(RobolectricTestRunner.class)
public class BrowserPreferencesPageTest
{
    /**
     * The body the local server sends; "latest package" is 14 ASCII characters, so its length is
     * also its byte count.
     */
    private static final String PACKAGE = "latest package";

    /**
     * A fresh folder for each test, used as browse root and download folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BrowserPreferencesPage page;
    private PreferenceFragment fragment;

    @After
    public void resetProductType()
    {
        // productType is static, so this keeps the tablet test's value from reaching later tests.
        BrowserConfig.productType = "phone";
    }

    /** Clicks header i of a new page and returns the preference key of its screen. */
    private Preference open(int header, String key)
    {
        // Returns the preference with the given key. Header order is Page, page display, Safety,
        // super options, About.
        page = Robolectric.setupActivity(BrowserPreferencesPage.class);
        assertEquals(5, page.getHeaders().size());
        page.onHeaderClick(page.getHeaders().get(header), header);
        // Runs the posted fragment transaction so the screen's fragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) page.getFragmentManager().getFragments().get(0);
        return fragment.findPreference(key);
    }

    private void click(Preference preference)
    {
        // Idling lets any dialog or posted work run before the test looks.
        preference.performClick(fragment.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button)
    {
        press(latest(), button);
    }

    private static AlertDialog latest()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the button that the preference's dialog shows after its field. */
    private static void clickButtonAfter(EditText field)
    {
        ViewGroup container = (ViewGroup) field.getParent();
        // Relies on the dialog layout placing the button directly after the field in the same
        // parent.
        container.getChildAt(container.indexOfChild(field) + 1).performClick();
    }

    private SharedPreferences saved()
    {
        return PreferenceManager.getDefaultSharedPreferences(page);
    }

    private String linkType()
    {
        // Null while the link type was never saved.
        return saved().getString("browser_open_link_type", null);
    }

    @Test
    public void eachHeaderOpensItsScreenAndSetsItUp()
    {
        assertTrue(open(0, "webview_load_mode").isEnabled());
        // The home page summary starts as the default home page string.
        assertEquals(page.getString(R.string.default_homepage), open(1, "homepage").getSummary());
        // No preferred activities are registered, so the box starts unchecked.
        assertFalse(((CheckBoxPreference) open(2, "default_browser")).isChecked());
        // download_path is empty, so the summary falls back to the default folder.
        assertEquals(BrowserConfig.defaultDownloadPath, open(3, "download_path").getSummary());
        Preference checkUpdate = open(4, "check_update");
        assertSame(page, checkUpdate.getOnPreferenceClickListener());
    }

    @Test
    public void homePageIsNormalizedAndCanBeRestored()
    {
        EditTextPreference homePage = (EditTextPreference) open(1, "homepage");
        click(homePage);
        homePage.getEditText().setText("example.com ");
        press(BUTTON_POSITIVE);
        assertEquals("http://example.com", saved().getString("homepage", null));
        assertEquals("http://example.com", homePage.getSummary());

        click(homePage);
        // A value with a scheme is saved unchanged.
        homePage.getEditText().setText("https://example.org/a");
        press(BUTTON_POSITIVE);
        assertEquals("https://example.org/a", saved().getString("homepage", null));

        click(homePage);
        // The restore button only fills the field; nothing is saved without OK.
        clickButtonAfter(homePage.getEditText());
        assertEquals(page.getString(R.string.default_homepage), homePage.getEditText().getText().toString());
    }

    @Test
    public void downloadFolderIsBrowsedAndSaved() throws IOException
    {
        // The root holds only a, and a holds only b.
        File chosen = folder.newFolder("a");
        folder.newFolder("a", "b");
        EditTextPreference path = (EditTextPreference) open(3, "download_path");
        assertEquals(BrowserConfig.defaultDownloadPath, path.getEditText().getHint());
        click(path);
        path.getEditText().setText(folder.getRoot().getPath());
        clickButtonAfter(path.getEditText());
        // The root lists [.., a], so item 1 is a, which opens a new dialog listing [.., b].
        shadowOf(latest()).clickOnItem(1);
        // OK on a's dialog puts a's path into the field; the preference's own OK then saves it.
        press(BUTTON_POSITIVE);
        press((AlertDialog) path.getDialog(), BUTTON_POSITIVE);
        assertEquals(chosen.getPath(), saved().getString("download_path", null));
        assertEquals(chosen.getPath(), path.getSummary());
    }

    @Test
    public void notDefaultBrowserOpensTheChooser()
    {
        click(open(2, "default_browser"));
        // Without a default set, the click starts the system resolver with the configured URL and
        // shows a tip toast.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(new ComponentName("android", "com.android.internal.app.ResolverActivity"),
                chooser.getComponent());
        assertEquals(page.getString(R.string.default_browser_goto_url), chooser.getDataString());
        assertEquals(page.getString(R.string.set_defualt_browser_toast_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultBrowserClickClearsTheDefaults()
    {
        Context context = RuntimeEnvironment.getApplication();
        // A preferred activity for this package makes isDefaultBrowserSet true, so the box opens
        // checked.
        context.getPackageManager().addPreferredActivity(new IntentFilter(Intent.ACTION_VIEW),
                IntentFilter.MATCH_CATEGORY_SCHEME, null, new ComponentName(context, BrowserPreferencesPage.class));
        CheckBoxPreference box = (CheckBoxPreference) open(2, "default_browser");
        assertTrue(box.isChecked());
        click(box);
        // Clicking a checked box clears this app's preferred activities.
        assertFalse(box.isChecked());
        assertFalse(BrowserDefaultHelper.isDefaultBrowserSet(page));
    }

    @Test
    public void loadModeTipsFlipTheModeAndTheLinkType()
    {
        DialogCheckBoxPreference loadMode = (DialogCheckBoxPreference) open(0, "webview_load_mode");
        click(loadMode);
        // The mode starts on; Cancel on the tip leaves it on.
        press(BUTTON_NEGATIVE);
        assertTrue(loadMode.isChecked());
        click(loadMode);
        assertEquals(page.getString(R.string.pref_quick_back_dialog_title), shadowOf(latest()).getTitle());
        // Ticking "don't show again" while the mode is on records close_is_not_tip when OK is
        // pressed.
        loadMode.checkBox.setChecked(true);
        press(BUTTON_POSITIVE);
        assertFalse(loadMode.isChecked());
        assertFalse(saved().getBoolean("webview_load_mode", true));
        assertTrue(saved().getBoolean("close_is_not_tip", false));
        // Turning the mode off sets the link type to default, both saved and in the list.
        assertEquals("default", linkType());
        assertEquals("default", ((ListPreference) fragment.findPreference("browser_open_link_type")).getValue());

        click(loadMode);
        assertEquals(page.getString(R.string.pref_fast_back_dialog_title), shadowOf(latest()).getTitle());
        press(BUTTON_POSITIVE);
        assertTrue(loadMode.isChecked());
        // Turning it back on sets the link type to current.
        assertEquals("current", linkType());

        AlertDialog shown = latest();
        // close_is_not_tip is now set, so turning the mode off again shows no tip and flips it at
        // once.
        click(loadMode);
        assertSame(shown, latest());
        assertFalse(saved().getBoolean("webview_load_mode", true));
    }

    @Test
    public void loadModeKeepsOtherLinkTypes()
    {
        DialogCheckBoxPreference loadMode = (DialogCheckBoxPreference) open(0, "webview_load_mode");
        ((ListPreference) fragment.findPreference("browser_open_link_type")).setValue("new");
        click(loadMode);
        press(BUTTON_POSITIVE);
        assertFalse(saved().getBoolean("webview_load_mode", true));
        assertEquals("new", linkType());
    }

    @Test
    public void tabletHasNoLinkTypeListAndStillFlipsTheMode()
    {
        BrowserConfig.productType = "tablet10";
        DialogCheckBoxPreference loadMode = (DialogCheckBoxPreference) open(0, "webview_load_mode");
        // The tablet build removes the list, yet the saved link type still changes.
        assertNull(fragment.findPreference("browser_open_link_type"));
        click(loadMode);
        press(BUTTON_POSITIVE);
        assertFalse(loadMode.isChecked());
        assertEquals("default", linkType());
    }

    /** Turning on asks first and only OK does it; turning off needs no dialog. */
    private void assertOnlyTurningOnAsks(CheckBoxPreference box)
    {
        // First click: Cancel leaves the box off. Second: OK turns it on. Third: turning it off
        // shows no new dialog.
        click(box);
        press(BUTTON_NEGATIVE);
        assertFalse(box.isChecked());
        click(box);
        press(BUTTON_POSITIVE);
        assertTrue(box.isChecked());
        AlertDialog shown = latest();
        click(box);
        assertSame(shown, latest());
        assertFalse(box.isChecked());
    }

    @Test
    public void experienceProgrammeAsksBeforeJoining()
    {
        assertOnlyTurningOnAsks((CheckBoxPreference) open(2, "experience_improved"));
    }

    @Test
    public void quickBackForwardAsksBeforeTurningOn()
    {
        assertOnlyTurningOnAsks((CheckBoxPreference) open(0, "quick_backforward"));
    }

    @Test
    public void updateIsDownloadedIntoTheDownloadFolder() throws Exception
    {
        // Port 0 lets the system pick a free port; the handler answers every path with PACKAGE.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new PackageHandler());
        server.start();
        BrowserConfig.updateUrl = "http://localhost:" + server.getAddress().getPort() + "/files/latest.apk";
        Preference checkUpdate = open(4, "check_update");
        saved().edit().putString("download_path", folder.getRoot().getPath()).commit();
        click(checkUpdate);
        press(BUTTON_POSITIVE);
        assertEquals(page.getString(R.string.start_download_tip), ShadowToast.getTextOfLatestToast());

        // The file is named after the URL's last path segment, latest.apk.
        File file = new File(folder.getRoot(), "latest.apk");
        // The download runs on another thread, so this polls every 100 ms for up to 100 rounds,
        // about 10 seconds, until all 14 bytes are there.
        for (int i = 0; i < 100 && file.length() < PACKAGE.length(); i++)
        {
            Thread.sleep(100);
        }
        // Stopped before the assert so a failure does not leave the server running.
        server.stop(0);
        assertEquals(PACKAGE, new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void updateCheckWithoutNetworkOffersRetry()
    {
        Preference checkUpdate = open(4, "check_update");
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept and then cleared, so the page sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(checkUpdate);
        assertEquals(page.getString(R.string.network_unavailable), shadowOf(latest()).getMessage());
        press(BUTTON_POSITIVE);
        // Retry while still offline toasts the network message.
        assertEquals(page.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());

        click(checkUpdate);
        // The network returns while the no-network dialog is open, so Retry now opens the update
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        press(BUTTON_POSITIVE);
        assertEquals(page.getString(R.string.update_download_message), shadowOf(latest()).getMessage());
    }

    static final class PackageHandler implements HttpHandler
    {
        @Override
        public void handle(HttpExchange exchange) throws IOException
        {
            // The declared length must match the bytes written; 14 for PACKAGE.
            exchange.sendResponseHeaders(200, PACKAGE.length());
            exchange.getResponseBody().write(PACKAGE.getBytes());
            exchange.close();
        }
    }
}
