/*
 * Boots the app under Robolectric the way a launcher would. It starts AppServer on port 8765 with
 * the stubs data file and finds the launch activity through the package manager rather than by
 * name. It then drives that activity through setup and lets the main looper run. Finally it prints
 * the visible text of the screen and of any dialog still showing, and renders the decor view into
 * a PNG. The server is stopped in finally, so a failure in any step still frees the port.
 */
package run.photo.editor.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the server stand-in, opens the app as the launcher would, prints what
 * the screen shows and writes its picture to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(8765, Paths.get("stubs/appserver/data.json"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            // Gives the update-flag request time to come back.
            for (int i = 0; i < 40; i++) {
                shadowOf(activity.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("Screen: " + screen.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // getLatestDialog can return a dialog that has already been dismissed, hence the
            // isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            View root = activity.getWindow().getDecorView();
            // The decor view has a size only after setup laid it out. The class qualifiers set a
            // 360x640dp screen at xhdpi, that is 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, so the file opens only if
            // a target folder exists there.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is hidden or gone is skipped together with its whole subtree, so text inside
        // invisible containers is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including empty Buttons since they extend TextView, print nothing.
        // Every line uses the same indent, so nesting is not shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
