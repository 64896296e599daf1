/*
 * Checks the final, grid and viewer screens against real files in the folder that
 * FinalActivity.savedFolder returns. clean empties that folder before each test, and reset clears
 * the static BitmapUtils.savedBitmap afterwards. Pictures from pics differ in width (8, 16, 24
 * pixels and so on), so a shown bitmap's width tells which file is on screen. Helpers press Delete
 * and then a dialog button, find grid cells and their selection marks, and build the viewer from
 * the filepath, size and position extras. Each action that posts work is followed by idle so the
 * main looper runs it before the asserts.
 */
package run.photo.editor.bridge.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.BitmapUtils;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Final screen, saved-pictures grid and viewer (issue 6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationActivityTest {
    File dir;

    @Before
    public void clean() {
        // mkdirs comes first so that listFiles returns an array rather than null when the folder
        // does not exist yet.
        dir = FinalActivity.savedFolder(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        // Only the files directly in the folder are deleted; the folder itself stays for the test.
        for (File f : dir.listFiles()) {
            f.delete();
        }
    }

    @After
    public void reset() {
        // savedBitmap is static, so without this one test's picture would still be there for the
        // next FinalActivity.
        BitmapUtils.savedBitmap = null;
    }

    /** Writes n JPEGs p0..p(n-1); picture i is 8*(i+1) pixels wide. */
    void pics(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Example: pics(3) writes p0.jpg at 8x8, p1.jpg at 16x8 and p2.jpg at 24x8, and the
            // height is always 8.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".jpg"))) {
                Bitmap.createBitmap(8 * (i + 1), 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    String names() {
        String[] n = dir.list();
        // dir.list gives no fixed order, so the names are sorted before joining; after p1 is
        // deleted the result is "p0.jpg,p2.jpg".
        Arrays.sort(n);
        return String.join(",", n);
    }

    static int width(View image) {
        // Casts to BitmapDrawable, so a view holding another drawable type fails here with
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Delete, then the dialog button; returns the dialog. */
    static AlertDialog delete(Activity a, int button) {
        a.findViewById(R.id.btn_delete).performClick();
        // The latest alert dialog is the one that Delete just raised. Clicking its button runs
        // that button's listener, and idle then flushes any work the listener posted.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        idle();
        return d;
    }

    CreationActivity grid() throws Exception {
        pics(3);
        return Robolectric.buildActivity(CreationActivity.class).setup().get();
    }

    static View cell(CreationActivity a, int i) {
        return a.creationGrid.getChildAt(i);
    }

    static int mark(CreationActivity a, int i) {
        return cell(a, i).findViewById(R.id.view_selected).getVisibility();
    }

    CreationViewActivity viewer(int n, int position) throws Exception {
        pics(n);
        Context c = RuntimeEnvironment.getApplication();
        // size is n here, while the cancel test leaves size out to show the viewer still counts
        // the files itself.
        Intent i = new Intent(c, CreationViewActivity.class).putExtra("filepath", dir.getPath())
                .putExtra("size", n).putExtra("position", position);
        return Robolectric.buildActivity(CreationViewActivity.class, i).setup().get();
    }

    static void shows(CreationViewActivity a, int item, int picture, String count) {
        assertEquals(item, a.viewPager.getCurrentItem());
        // The width names the file: picture 2 means p2.jpg at 24 pixels.
        assertEquals(8 * (picture + 1), width(a.viewPager.findViewById(R.id.img_page)));
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) a.viewPager.findViewById(R.id.img_page)).getScaleType());
        // The count reads "current / total", one-based; for example, item 1 of three reads "2 /
        // 3".
        assertEquals(count, a.pageCount.getText().toString());
    }

    /** Job 1: the final screen shows and saves the picture once; OK hands it to the ad and closes. */
    @Test
    public void finalScreenSavesOnceAndOkGoesToAd() {
        Bitmap b = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        BitmapUtils.savedBitmap = b;
        // setup runs create, start and resume, and during these the screen shows the bitmap and
        // saves it once.
        ActivityController<FinalActivity> c = Robolectric.buildActivity(FinalActivity.class).setup();
        FinalActivity a = c.get();
        assertSame(b, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_final)).getDrawable()).getBitmap());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertEquals(24, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        final Bitmap[] ad = new Bitmap[1];
        // adShower is replaced by a subclass whose override of a only records the picture, so the
        // test sees what OK hands over.
        a.adShower = new InterstitialAd(a) {
            @Override
            public void a(Bitmap picture, String placement) {
                ad[0] = picture;
            }
        };
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertSame(b, ad[0]);
        assertFalse(d.isShowing());
        // The file is deleted before recreate, so an empty folder afterwards proves that
        // recreation does not save again.
        saved[0].delete();
        c.recreate();
        assertEquals(0, dir.list().length);
    }

    /** Job 2: the grid shows the folder's pictures; a tap opens the viewer at that picture. */
    @Test
    public void gridShowsPicturesAndTapOpensViewer() throws Exception {
        CreationActivity a = grid();
        assertEquals(3, a.creationGrid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(8 * (i + 1), width(cell(a, i).findViewById(R.id.img_creation)));
        }
        // Tapping cell 1 must open the viewer at position 1, with size 3 and the folder path as
        // filepath.
        cell(a, 1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(dir.getPath(), i.getStringExtra("filepath"));
        assertEquals(3, i.getIntExtra("size", 0));
        assertEquals(1, i.getIntExtra("position", 0));
    }

    /** Job 2: a long press selects the picture; Delete + confirm deletes it and leaves selection. */
    @Test
    public void longPressThenDeleteConfirmDeletesSelected() throws Exception {
        CreationActivity a = grid();
        // performLongClick returns true only when a listener consumed the long press.
        assertTrue(cell(a, 1).performLongClick());
        assertEquals(View.GONE, a.defaultActionView.getVisibility());
        assertEquals(View.VISIBLE, a.selectionActionView.getVisibility());
        assertEquals(View.VISIBLE, mark(a, 1));
        assertFalse(delete(a, BUTTON_POSITIVE).isShowing());
        // Only p1.jpg is gone, and the grid drops to two cells.
        assertEquals("p0.jpg,p2.jpg", names());
        assertEquals(2, a.creationGrid.getChildCount());
        // Cell 1 now holds p2.jpg, 24 pixels wide.
        assertEquals(24, width(cell(a, 1).findViewById(R.id.img_creation)));
        assertEquals(View.VISIBLE, a.defaultActionView.getVisibility());
        assertEquals(View.GONE, a.selectionActionView.getVisibility());
    }

    /** Rule: in selection mode taps toggle cells (no viewer), and confirm deletes all selected. */
    @Test
    public void selectionTapsToggleAndDeleteSeveral() throws Exception {
        CreationActivity a = grid();
        // The long press selects cell 0. The taps then select 1, select 2 and deselect 1, leaving
        // 0 and 2 marked and starting no activity.
        cell(a, 0).performLongClick();
        cell(a, 1).performClick();
        cell(a, 2).performClick();
        cell(a, 1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, mark(a, 0));
        assertEquals(View.GONE, mark(a, 1));
        assertEquals(View.VISIBLE, mark(a, 2));
        delete(a, BUTTON_POSITIVE);
        // Deleting the selected cells 0 and 2 leaves only p1.jpg, shown as the single cell, which
        // is unmarked because selection mode has ended.
        assertEquals("p1.jpg", names());
        assertEquals(1, a.creationGrid.getChildCount());
        assertEquals(View.GONE, mark(a, 0));
    }

    /** Job 3: the viewer starts at "position" via the loader; paging updates the page count. */
    @Test
    public void viewerShowsTappedPictureAndPages() throws Exception {
        CreationViewActivity a = viewer(3, 1);
        // Position 1 of three shows p1.jpg, 16 pixels wide, as item 1 with the count "2 / 3".
        shows(a, 1, 1, "2 / 3");
        a.viewPager.setCurrentItem(2);
        shows(a, 2, 2, "3 / 3");
    }

    /** Job 3: viewer Delete + confirm deletes the shown picture and shows the next one. */
    @Test
    public void viewerDeleteShowsNext() throws Exception {
        CreationViewActivity a = viewer(3, 1);
        // Deleting p1.jpg at item 1 keeps the index, so item 1 now shows p2.jpg and the count
        // becomes "2 / 2".
        assertFalse(delete(a, BUTTON_POSITIVE).isShowing());
        assertEquals("p0.jpg,p2.jpg", names());
        shows(a, 1, 2, "2 / 2");
    }

    /** Rule: deleting the last page shows the one before; deleting the last picture closes the viewer. */
    @Test
    public void viewerDeletingLastPictureCloses() throws Exception {
        CreationViewActivity a = viewer(2, 1);
        // The first delete removes p1.jpg at the last index, so the pager steps back to item 0 and
        // shows p0.jpg. The second delete empties the folder and finishes the activity.
        delete(a, BUTTON_POSITIVE);
        shows(a, 0, 0, "1 / 1");
        assertFalse(a.isFinishing());
        delete(a, BUTTON_POSITIVE);
        assertEquals(0, dir.list().length);
        assertTrue(a.isFinishing());
    }

    /** Rule: Cancel only closes the dialog, on the grid and in the viewer. */
    @Test
    public void cancelOnlyClosesDialog() throws Exception {
        CreationActivity g = grid();
        cell(g, 0).performLongClick();
        // Cancel closes the dialog, but selection mode and cell 0's mark stay.
        assertFalse(delete(g, BUTTON_NEGATIVE).isShowing());
        assertEquals(View.VISIBLE, g.selectionActionView.getVisibility());
        assertEquals(View.VISIBLE, mark(g, 0));
        // This viewer gets no size extra yet shows "3 / 3", so the total comes from the folder; it
        // reuses the three files that grid() wrote.
        CreationViewActivity v = Robolectric.buildActivity(CreationViewActivity.class,
                new Intent().putExtra("filepath", dir.getPath()).putExtra("position", 2)).setup().get();
        assertFalse(delete(v, BUTTON_NEGATIVE).isShowing());
        // Neither Cancel deleted a file, so all three remain.
        assertEquals("p0.jpg,p1.jpg,p2.jpg", names());
        shows(v, 2, 2, "3 / 3");
    }
}
