package run.photo.editor.bridge.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import appserver.AppServer;
import run.photo.editor.bridge.MitUtils.AdsGridServiceUtils.AdApp;
import run.photo.editor.bridge.MitUtils.AdsGridServiceUtils.AdsGridManager;
import run.photo.editor.bridge.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the settings screen's links, the grid of other apps and leaving. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    AppServer server;

    @After public void stop() {
        if (server != null) server.stop();
    }

    /** Opens the screen; with apps given, the server stand-in answers them. */
    SettingsActivity open(String apps) throws Exception {
        if (apps != null) {
            Path data = tmp.newFile().toPath();
            Files.write(data, ("{\"apps\": " + apps + "}").getBytes());
            server = AppServer.start(8765, data);
        }
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static String tap(SettingsActivity s, int id) {
        s.findViewById(id).performClick();
        return next(s);
    }

    static String next(SettingsActivity s) {
        Intent next = shadowOf(s).getNextStartedActivity();
        return next == null ? null : next.getAction() + " " + next.getData();
    }

    static final int[] CHECKED = {R.id.btn_ratenowST, R.id.btn_moreappsST, R.id.btn_privacyST,
            R.id.btn_facebookST, R.id.btn_twitterST, R.id.btn_whatsappST, R.id.btn_instagramST};

    // Job 1: each link opens its page (string resources); the privacy link opens the maker's page of apps.
    @Test public void linksOpenTheirPages() throws Exception {
        SettingsActivity s = open(null);
        int[] pages = {R.string.rate_url, R.string.more_apps_url, R.string.privacy_url, R.string.facebook_url,
                R.string.twitter_url, R.string.whatsapp_url, R.string.instagram_url};
        for (int i = 0; i < CHECKED.length; i++) assertEquals(Intent.ACTION_VIEW + " " + s.getString(pages[i]), tap(s, CHECKED[i]));
        assertEquals(Intent.ACTION_VIEW + " " + s.getString(R.string.more_apps_url), tap(s, R.id.privacy));
    }

    // Without a network, every link that checks the connection does nothing.
    @Test public void offlineLinksDoNothing() throws Exception {
        SettingsActivity s = open(null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (int id : CHECKED) assertNull(tap(s, id));
    }

    // Job 2: the server's apps fill the grid with their names; a tap opens that app's store page with this app as referrer.
    @Test public void gridShowsOtherApps() throws Exception {
        SettingsActivity s = open("[{\"package_name\": \"a.one\", \"name\": \"One\"}, {\"package_name\": \"a.two\", \"name\": \"Two\"}]");
        GridView grid = s.adsGrid;
        MainActivityTest.await(() -> grid.isShown());
        assertEquals(2, grid.getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("Two", ((TextView) row.findViewById(R.id.txt_appname)).getText().toString());
        grid.performItemClick(row, 1, 1);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=a.two&&referrer=run.photo.editor.bridge", next(s));
    }

    // An empty list, or no answer, leaves the grid hidden even when apps were loaded before.
    @Test public void emptyOrNoListHidesGrid() throws Exception {
        AdsGridManager.adApps.add(new AdApp("a.one", "One"));
        SettingsActivity s = open("[]");
        MainActivityTest.await(() -> AdsGridManager.adApps.isEmpty());
        assertFalse(s.adsGrid.isShown());
        server.stop();
        server = null;
        AdsGridManager.adApps.add(new AdApp("a.one", "One"));
        s = open(null);
        Thread.sleep(500);
        shadowOf(s.getMainLooper()).idle();
        assertFalse(s.adsGrid.isShown());
    }

    // Job 3: the toolbar shows "Settings" with the back icon; back and the toolbar's arrow leave (no ad is ever loaded).
    @Test public void backAndToolbarArrowLeave() throws Exception {
        SettingsActivity s = open(null);
        assertEquals("Settings", s.toolbar.getTitle().toString());
        assertNotNull(s.toolbar.getNavigationIcon());
        s.onBackPressed();
        assertTrue(s.isFinishing());
        s = open(null);
        for (View v : s.toolbar.getTouchables()) if (v instanceof ImageButton) v.performClick();
        assertTrue(s.isFinishing());
    }
}
