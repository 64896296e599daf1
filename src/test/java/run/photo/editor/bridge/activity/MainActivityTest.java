/*
 * Starts a local AppServer on port 8765 over a per-test JSON file, then drives MainActivity and
 * the install-referrer receiver against it. open writes {"flag": ...} into that file, builds
 * MainActivity, and waits until one more onResponse line is logged, so assertions run after the
 * reply has been handled. Other helpers click a worded button and return the activity it started,
 * or press dialog buttons. referrer sends the install-referrer broadcast and waits for the network
 * reply to be posted back.
 */
package run.photo.editor.bridge.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.standlib.crop.CropImageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.AdsInitializer;
import run.photo.editor.bridge.utils.Tracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the start screen, the update prompt and the install notice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The folder and the data file made in it are created for each test and deleted after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    Path data;
    AppServer server;

    @Before public void start() throws Exception {
        // open rewrites this file before each activity start, and the tests rely on the server
        // answering from its current contents.
        data = tmp.newFile().toPath();
        server = AppServer.start(8765, data);
    }

    @After public void stop() {
        // Stopping the server after each test frees port 8765 for the next test's start.
        server.stop();
    }

    /** Idles the main looper until done holds, at most 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms cap the wait at 5 s. The sleep gives the reply time to arrive off
        // the main thread, and the idle delivers what was posted. If done never holds, the method
        // just returns and the caller's assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Replies FlagResponseListener got: it logs each one before reading it. */
    static long replies() {
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("onResponse")).count();
    }

    MainActivity open(String flag, Intent intent) throws Exception {
        Files.write(data, ("{\"flag\": " + flag + "}").getBytes());
        // Counting before the build keeps replies from earlier opens in the same test from ending
        // this wait.
        long seen = replies();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> replies() > seen);
        return main;
    }

    static String click(Activity a, int id, String word) {
        Button button = a.findViewById(id);
        assertEquals(word, button.getText().toString());
        button.performClick();
        // Returns the class name of the activity the click started; if the click starts nothing,
        // this line throws a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1: the launcher intent opens MainActivity, whose worded buttons open the saved pictures and the settings.
    @Test public void launcherOpensStartScreen() throws Exception {
        // The package manager's launch intent is used, so this also checks that MainActivity is
        // the activity launched.
        MainActivity main = open("false", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("Start Editing", ((Button) main.findViewById(R.id.btn_startedit)).getText().toString());
        assertEquals(CreationActivity.class.getName(), click(main, R.id.btn_mycreation, "My Creations"));
        assertEquals(SettingsActivity.class.getName(), click(main, R.id.btn_settings, "Settings"));
    }

    // Job 2: start editing picks a photo, crops it 1:1 and the editor shows the cropped picture.
    @Test public void startEditingCropsPhotoForEditor() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x20 picture, so a 1:1 crop must come out 20x20.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = open("false", null);
        main.findViewById(R.id.btn_startedit).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper is only created; the result it set is then handed back to MainActivity.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).create().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        // The editor is built from the plain started intent that MainActivity sends after the
        // crop.
        Bitmap shown = Robolectric.buildActivity(EditActivity.class, shadow.getNextStartedActivity()).setup().get().sourceBitmap;
        assertEquals(20, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    // Job 3: flag true shows the update dialog; UPDATE opens this app's store page.
    @Test public void flagTrueShowsUpdateDialog() throws Exception {
        MainActivity main = open("true", null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=run.photo.editor.bridge", shadowOf(main).getNextStartedActivity().getDataString());
    }

    // LATER stores the remind-later choice and its time; the dialog then comes again only after seven days.
    @Test public void laterHoldsDialogSevenDays() throws Exception {
        open("true", null);
        press(AlertDialog.BUTTON_NEGATIVE);
        AdsInitializer settings = AdsInitializer.getInstance();
        assertTrue(settings.getBoolean("is_remind_me_later"));
        // The stored launch time must lie within the last minute.
        assertTrue(System.currentTimeMillis() - settings.getLong("date_first_launch", 0) < 60000);
        open("true", null);
        // Opening again within seven days shows no new dialog, so one dialog has been shown in
        // total.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Pushes the stored time back by 604800000 ms (7 × 24 × 60 × 60 × 1000, seven days) plus 1
        // s, so the next open shows the dialog again.
        settings.putLong("date_first_launch", System.currentTimeMillis() - 604800000L - 1000);
        open("true", null);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    // Flag false, and a reply whose flag is not a boolean, show no dialog and the screen goes on.
    @Test public void flagFalseOrBadReplyShowsNoDialog() throws Exception {
        open("false", null);
        // The flag is a JSON string here, not a boolean.
        open("\"soon\"", null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    Tracker referrer() throws Exception {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.collagemaker");
        // The first receiver registered for the broadcast is expected to be the Tracker.
        Tracker tracker = (Tracker) shadowOf(app).getReceiversForIntent(intent).get(0);
        app.sendBroadcast(intent);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        // onReceive has sent the notice: wait until its answer or its error is posted, then deliver it.
        for (int i = 0; i < 250 && looper.isIdle(); i++) Thread.sleep(20);
        looper.idle();
        return tracker;
    }

    // Job 4: the install-referrer broadcast makes Tracker notify the server, and its reply lands in lastResponse.
    @Test public void installReferrerNotifiesServer() throws Exception {
        Tracker tracker = referrer();
        Map<String, String> notice = Map.of("from_package_name", "com.example.collagemaker",
                "to_package_name", "run.photo.editor.bridge");
        // The server must have recorded exactly one notice, with both package names.
        assertEquals(Collections.singletonList(notice), server.notices());
        JSONObject answer = new JSONObject(tracker.lastResponse);
        assertEquals(1, answer.getInt("recorded"));
        assertEquals("com.example.collagemaker", answer.getString("from_package_name"));
    }

    // A failed notice leaves lastResponse as it was.
    @Test public void failedNoticeKeepsLastResponse() throws Exception {
        String before = referrer().lastResponse;
        assertNotNull(before);
        // With the server stopped, the second notice fails, and lastResponse must still equal the
        // first reply.
        server.stop();
        assertEquals(before, referrer().lastResponse);
    }
}
