/*
 * Drives EditActivity under Robolectric the way a user would. Each test opens the editor on a
 * solid-colour JPEG passed as FINAL_URI, clicks its buttons, answers each started-for-result
 * intent with receiveResult, then inspects the views and bitmaps that result. The helpers chain
 * together: open builds the editor, start clicks a button and builds the activity that click
 * launched, back returns that activity's result and yields the newest sticker view, and pick/add
 * walk through the gallery pick and the crop. BitmapUtils holds static state that every test
 * shares. Colour checks allow a tolerance because JPEG compression shifts pixel values.
 */
package run.photo.editor.bridge.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.standlib.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.ShapeUtils.ShapeView;
import run.photo.editor.bridge.StickUtils.ClipArt;
import run.photo.editor.bridge.utils.AppConstants;
import run.photo.editor.bridge.utils.BitmapUtils;
import run.photo.editor.bridge.utils.ColorGradients;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the editor's jobs driven as a user would, from EditActivity opened with FINAL_URI. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditActivityTest {
    /**
     * Both storage permissions in this order; addPhotos compares the editor's permission request
     * against this array element by element.
     */
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open. The field req holds the latest started-for-result request; start and pick set
     * it, and back uses its intent to route the reply.
     */
    EditActivity e;
    ShadowActivity.IntentForResult req;

    /**
     * shapeList and savedBitmap are static, so without this reset an earlier test's photos or
     * saved bitmap would leak into this test's counts and null checks.
     */
    @Before
    public void clear() {
        BitmapUtils.shapeList.clear();
        BitmapUtils.savedBitmap = null;
    }

    /**
     * Writes a 300x200 picture at JPEG quality 100 into the cache dir and returns its file URI.
     * Because the picture is not square, a 1:1 crop gives 200x200, while the uncropped first photo
     * keeps its 300 width.
     */
    Uri jpeg(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pic", ".jpg", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * setup() runs create, start and resume, so the photo, the frame and the thumbnail strips
     * already exist when the test begins.
     */
    void open(int color) throws Exception {
        e = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("FINAL_URI", jpeg(color).toString())).setup().get();
    }

    /**
     * Runs the work posted to the main looper; results, dialog clicks and layout passes only take
     * effect after this.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    <T extends Activity> T start(View button, Class<T> c) {
        if (button != null) button.performClick();
        req = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(c.getName(), req.intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, req.intent).setup().get();
    }

    /**
     * Hands activity a's result code and intent back to the editor under req's intent, idles, and
     * returns the last child of stickerLayout. That child is the view a text or sticker result
     * appended; callers ignore it after a photo result.
     */
    View back(Activity a) {
        shadowOf(e).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        return e.stickerLayout.getChildAt(e.stickerLayout.getChildCount() - 1);
    }

    /**
     * The gallery reply makes the editor launch CropImageActivity; returning the cropper's result
     * is what adds the photo. By the last line req has been replaced by the crop request, so 203
     * is the crop's request code.
     */
    void pick(int color) throws Exception {
        req = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, req.intent.getAction());
        shadowOf(e).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(jpeg(color)));
        back(start(null, CropImageActivity.class));
        assertEquals(203, req.requestCode);
    }

    /**
     * The permissions are granted first so the click goes straight to the gallery pick instead of
     * asking for permissions.
     */
    void add(int color) throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        e.addMenuButton.performClick();
        pick(color);
    }

    /**
     * editLayout's children are ShapeViews in the order they were added; index 0 is the photo the
     * editor opened with.
     */
    ShapeView photo(int i) {
        return (ShapeView) e.editLayout.getChildAt(i);
    }

    /**
     * The masked picture is the ImageView's background, not its image drawable.
     */
    static Bitmap bg(ShapeView p) {
        return ((BitmapDrawable) p.getImageView().getBackground()).getBitmap();
    }

    /**
     * Samples at fractions of the size; for example, .15/.15 on a 300x200 bitmap reads pixel (45,
     * 30), which lies outside shape 0's mask.
     */
    static int px(Bitmap b, float fx, float fy) {
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /**
     * Compares the blue, green, red and alpha bytes (shifts 0, 8, 16, 24) separately, each within
     * 24. For example, a wanted 0xFFFF0000 and a got 0xFFF00A05 pass, since red differs by 15,
     * green by 10 and blue by 5.
     */
    static void near(int want, int got) {
        for (int s = 0; s < 32; s += 8) assertEquals((want >>> s) & 255, (got >>> s) & 255, 24);
    }

    /**
     * The idle lets the view be laid out, so its width and height are real. DOWN lands at the
     * centre and MOVE and UP are shifted by dx, so dx 0 is a tap and dx 120 is a drag ending 120
     * px to the right.
     */
    static void touch(View v, float dx) {
        idle();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x + (i > 0 ? dx : 0), y, 0));
    }

    /**
     * As these tests use them, child 0 of an item is its content, child 1 is a control shown only
     * while the item is selected, and child 2 is its Opacity control.
     */
    static View ctl(View v, int i) {
        return ((ViewGroup) v).getChildAt(i);
    }

    /**
     * Clicks a button of the newest AlertDialog, then idles so the work its listener posts has
     * run.
     */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * Opens the text screen, opens its input dialog, types s and presses OK. It returns the
     * still-open activity so a test can style the text before done.
     */
    AddtextActivity text(String s) {
        AddtextActivity a = start(e.btnTextMenu, AddtextActivity.class);
        a.addTextButton.performClick();
        a.editText.setText(s);
        press(AlertDialog.BUTTON_POSITIVE);
        return a;
    }

    View done(AddtextActivity a) {
        a.confirmButton.performClick();
        return back(a);
    }

    /**
     * category is a button id on SmileyActivity; the idle lets the grid fill before item pos is
     * clicked through its own child view.
     */
    View smiley(int category, int pos) {
        SmileyActivity s = start(e.stickerMenuButton, SmileyActivity.class);
        s.findViewById(category).performClick();
        idle();
        s.smileyGrid.performItemClick(s.smileyGrid.getChildAt(pos), pos, 0);
        s.confirmButton.performClick();
        return back(s);
    }

    @Test // job 1: the photo masked by shape 0 under frame 0; one thumbnail per frame, shape, effect
    public void openPhoto() throws Exception {
        open(Color.RED);
        assertEquals(1, e.editLayout.getChildCount());
        Bitmap b = bg(photo(0));
        near(Color.RED, px(b, .5f, .5f));
        // An alpha of 0 at the corner shows that shape 0's mask cut that area away.
        assertEquals(0, px(b, .15f, .15f) >>> 24);
        // getCreatedFromResId tells which frame resource the drawable was loaded from.
        assertEquals((int) AppConstants.frames[0], shadowOf(e.imageFrame.getDrawable()).getCreatedFromResId());
        assertEquals(AppConstants.frames.length, e.frameRecycler.getChildCount());
        assertEquals(AppConstants.shapes.length, e.shapeRecycler.getChildCount());
        // The effect strip is expected to hold 34 thumbnails.
        assertEquals(34, e.effectRecycler.getChildCount());
    }

    @Test // job 2: frame n of the strip over the photos
    public void frame() throws Exception {
        open(Color.RED);
        e.frameMenuButton.performClick();
        assertEquals(View.VISIBLE, e.frameLayout.getVisibility());
        e.frameRecycler.getChildAt(2).performClick();
        assertEquals((int) AppConstants.frames[2], shadowOf(e.imageFrame.getDrawable()).getCreatedFromResId());
    }

    @Test // job 3: permission, gallery pick, 1:1 crop, one more photo; a fourth is refused
    public void addPhotos() throws Exception {
        open(Color.RED);
        e.addMenuButton.performClick();
        // The first click, made without the permissions, records a request under code 200 and asks
        // for both permissions. Consuming the request here leaves the gallery intent as the next
        // one pick reads.
        assertEquals(200, shadowOf(e).getNextStartedActivityForResult().requestCode);
        assertArrayEquals(PERMS, shadowOf(e).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMS);
        // new int[2] is all zeros, which is PERMISSION_GRANTED for both permissions, so the editor
        // goes on to the gallery.
        e.onRequestPermissionsResult(200, PERMS, new int[2]);
        pick(Color.BLUE);
        assertEquals(2, e.editLayout.getChildCount());
        // The second photo is the 300x200 picture cropped 1:1 down to 200x200.
        Bitmap b = BitmapUtils.shapeList.get(1).getSourceBitmap();
        assertEquals(200, b.getWidth());
        assertEquals(200, b.getHeight());
        near(Color.BLUE, px(bg(photo(1)), .5f, .5f));
        add(Color.GREEN);
        // With three photos already placed, this click must be refused with a toast and must start
        // nothing.
        e.addMenuButton.performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivityForResult());
        assertEquals(3, e.editLayout.getChildCount());
    }

    @Test // job 3, denied: the snackbar whose SETTING opens this app's settings page
    public void permissionDenied() throws Exception {
        open(Color.RED);
        e.addMenuButton.performClick();
        // -1 is PERMISSION_DENIED; with both denied, the next recorded request is the permission
        // request itself, not a gallery pick.
        e.onRequestPermissionsResult(200, PERMS, new int[]{-1, -1});
        assertNotEquals(Intent.ACTION_PICK, shadowOf(e).getNextStartedActivityForResult().intent.getAction());
        TextView msg = e.findViewById(R.id.snackbar_text);
        assertEquals(e.getString(R.string.runtime_permission_msg), msg.getText().toString());
        // The snackbar's action button is the message's sibling at index 1.
        TextView action = (TextView) ((ViewGroup) msg.getParent()).getChildAt(1);
        assertEquals("SETTING", action.getText().toString());
        action.performClick();
        Intent i = shadowOf(e).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + e.getPackageName(), i.getDataString());
    }

    @Test // job 4: the tapped earlier photo, its own picture, masked by shape n
    public void shape() throws Exception {
        open(Color.RED);
        add(Color.BLUE);
        // Tapping selects photo 0, and the shape strip then applies to the selected photo only.
        touch(photo(0), 0);
        e.shapeMenuButton.performClick();
        assertEquals(View.VISIBLE, e.shapeLayout.getVisibility());
        e.shapeRecycler.getChildAt(1).performClick();
        Bitmap b = bg(photo(0));
        // The first photo was never cropped, so it keeps width 300. Shape 1 covers the corner that
        // shape 0 left transparent, and photo 1 keeps shape 0.
        assertEquals(300, b.getWidth());
        near(Color.RED, px(b, .5f, .5f));
        near(Color.RED, px(b, .15f, .15f));
        assertEquals(0, px(bg(photo(1)), .15f, .15f) >>> 24);
        near(Color.BLUE, px(bg(photo(1)), .5f, .5f));
    }

    @Test // jobs 4 and 5 refused: one photo, then none tapped
    public void refusals() throws Exception {
        open(Color.RED);
        // In pass 0 there is only one photo, so both menus answer "Please Add More Shape". In pass
        // 1 a second photo exists but none is tapped, so they answer "Please Tap to Select Image".
        // The panels stay hidden in both passes.
        for (int i = 0; i < 2; i++) {
            for (View v : new View[]{e.shapeMenuButton, e.effectMenuButton}) {
                v.performClick();
                assertEquals(i == 0 ? "Please Add More Shape" : "Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
            }
            assertEquals(View.GONE, e.shapeLayout.getVisibility());
            assertEquals(View.GONE, e.effectLayout.getVisibility());
            if (i == 0) add(Color.BLUE);
        }
    }

    @Test // job 5: effect n on the tapped earlier photo's own pixels, in its shape, at its own alpha
    public void effect() throws Exception {
        open(Color.RED);
        add(Color.BLUE);
        ShapeView p = photo(0);
        // Pass 255 sets photo 1's opacity to 191 and then applies effect 32 to photo 0 at its
        // default 255. Pass 100 sets photo 0's own opacity to 100 and reapplies the effect. Each
        // pass checks that the effect keeps photo 0's alpha and leaves photo 1 at 191.
        for (int alpha : new int[]{255, 100}) {
            ShapeView set = alpha == 255 ? photo(1) : p;
            touch(set, 0);
            ctl(set, 2).performClick();
            e.opacitySeekBar.setProgress(alpha == 255 ? 191 : alpha);
            touch(p, 0);
            e.effectMenuButton.performClick();
            assertEquals(View.VISIBLE, e.effectLayout.getVisibility());
            e.effectRecycler.getChildAt(32).performClick();
            assertEquals(alpha, p.getImageView().getBackground().getAlpha());
            assertEquals(191, photo(1).getImageView().getBackground().getAlpha());
        }
        // After both passes photo 0 holds effect 32's colour inside its mask, its corner is still
        // transparent, and photo 1 is still blue.
        near(Color.CYAN, px(bg(p), .5f, .5f));
        assertEquals(0, px(bg(p), .15f, .15f) >>> 24);
        near(Color.BLUE, px(bg(photo(1)), .5f, .5f));
    }

    @Test // job 6: a tap shows only that item's controls; its Opacity opens the bar for it; drags move
    public void opacityAndDrag() throws Exception {
        open(Color.RED);
        add(Color.BLUE);
        ShapeView p = photo(0);
        touch(p, 0);
        // A tap shows the selection control of the tapped photo only.
        assertEquals(View.VISIBLE, ctl(p, 1).getVisibility());
        assertEquals(View.GONE, ctl(photo(1), 1).getVisibility());
        // Opacity swaps the navigation menu for the opacity bar, and the bar then changes photo
        // 0's alpha alone.
        ctl(p, 2).performClick();
        assertEquals(View.VISIBLE, e.shapeOpacityLayout.getVisibility());
        assertEquals(View.GONE, e.navigationMenu.getVisibility());
        e.opacitySeekBar.setProgress(100);
        assertEquals(100, p.getImageView().getBackground().getAlpha());
        assertEquals(255, photo(1).getImageView().getBackground().getAlpha());
        // Once the sticker's own Opacity is pressed, the bar sets that sticker's image alpha and
        // leaves photo 0 at 100; the bar targets the item whose Opacity was pressed last.
        View c = smiley(R.id.btn_cakeSMILEY, 0);
        touch(c, 0);
        assertEquals(View.VISIBLE, ctl(c, 2).getVisibility());
        ctl(c, 2).performClick();
        e.opacitySeekBar.setProgress(50);
        assertEquals(50, ((ImageView) ctl(c, 0)).getImageAlpha());
        assertEquals(100, p.getImageView().getBackground().getAlpha());
        // A newly added text sticker starts deselected and shows its control only after a tap.
        View t = done(text("Hi"));
        assertEquals(View.GONE, ctl(t, 1).getVisibility());
        touch(t, 0);
        assertEquals(View.VISIBLE, ctl(t, 1).getVisibility());
        // Dragging 120 px moves a photo, a clip art and a text alike by 120 in translationX,
        // within 1 px.
        for (View v : new View[]{p, c, t}) {
            touch(v, 120);
            assertEquals(120, v.getTranslationX(), 1);
        }
    }

    @Test // job 7: category, smiley, confirm: that smiley on the picture as clip art
    public void sticker() throws Exception {
        open(Color.RED);
        View c = smiley(R.id.btn_flowerSMILEY, 2);
        assertTrue(c instanceof ClipArt);
        // Item 2 of the flower category must put flowerSmileys[2] into the clip art's image view.
        assertEquals((int) AppConstants.flowerSmileys[2], shadowOf(((ImageView) ctl(c, 0)).getDrawable()).getCreatedFromResId());
    }

    @Test // job 7 refused: confirm with no smiley stays; back adds nothing
    public void stickerRefusedAndBack() throws Exception {
        open(Color.RED);
        SmileyActivity s = start(e.stickerMenuButton, SmileyActivity.class);
        // Confirming with nothing selected only shows a toast and keeps the screen open; back
        // finishes it.
        s.confirmButton.performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        s.backButton.performClick();
        assertTrue(s.isFinishing());
        back(s);
        // The child count stays at 1, as it was before the visit, so no sticker was added.
        assertEquals(1, e.stickerLayout.getChildCount());
    }

    @Test // job 8: text, font n, colour, gradient n; then a pattern after an OK'd text keeps the text
    public void text() throws Exception {
        open(Color.RED);
        AddtextActivity a = text("Hi");
        a.styleButton.performClick();
        ((ViewGroup) a.styleScroll.getChildAt(0)).getChildAt(3).performClick();
        a.colorButton.performClick();
        ((ViewGroup) a.colorScroll.getChildAt(0)).getChildAt(4).performClick();
        a.multiColorSelectButton.performClick();
        a.redBlueColorButton.performClick();
        TextView t = (TextView) ctl(done(a), 0);
        assertEquals("Hi", t.getText().toString());
        assertEquals((int) ColorGradients.colorList().get(4), t.getCurrentTextColor());
        assertTrue(t.getPaint().getShader() instanceof LinearGradient);
        // The typeface is checked indirectly: the test copies the text's paint, swaps in the
        // expected asset font, and requires the same width for "Hello" within .01.
        Paint font = new Paint(t.getPaint());
        font.setTypeface(Typeface.createFromAsset(e.getAssets(), "style/" + BitmapUtils.fontNames[3]));
        assertEquals(font.measureText("Hello"), t.getPaint().measureText("Hello"), .01);
        // A second text styled with pattern 5 gets a BitmapShader and keeps its own words "Yo".
        a = text("Yo");
        a.patternButton.performClick();
        ((ViewGroup) a.patternScroll.getChildAt(0)).getChildAt(5).performClick();
        t = (TextView) ctl(done(a), 0);
        assertEquals("Yo", t.getText().toString());
        assertTrue(t.getPaint().getShader() instanceof BitmapShader);
    }

    @Test // job 8, empty text: "* Text Required" and the dialog again; CANCEL changes nothing
    public void emptyText() throws Exception {
        open(Color.RED);
        AddtextActivity a = text("");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The second dialog shown in this test is the input dialog shown again with the field's
        // error.
        Dialog d = shown.get(1);
        assertEquals("* Text Required", ((EditText) d.findViewById(R.id.edt_addtext)).getError().toString());
        assertTrue(d.isShowing());
        // The preview keeps "hello" both after the refused OK and after CANCEL.
        assertEquals("hello", a.previewText.getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertEquals("hello", a.previewText.getText().toString());
    }

    @Test // job 9: CANCEL only closes; YES hides controls, composes photos, frame, stickers, opens FinalActivity
    public void save() throws Exception {
        open(Color.RED);
        View c = smiley(R.id.btn_cakeSMILEY, 0);
        // Tapping selects the sticker so that its control is visible; clearing the queue drops the
        // earlier SmileyActivity start, so the null check below only sees what saving starts.
        touch(c, 0);
        shadowOf(e).clearNextStartedActivities();
        e.confirmButton.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(e.getString(R.string.native_confirmationtitle), ((TextView) d.findViewById(R.id.txt_titleAlert)).getText().toString());
        assertEquals(e.getString(R.string.native_confirmmessage), ((TextView) d.findViewById(R.id.txt_titleMessage)).getText().toString());
        // CANCEL must close the dialog and leave both savedBitmap and the started-activity queue
        // empty.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(BitmapUtils.savedBitmap);
        assertNull(shadowOf(e).getNextStartedActivity());
        e.confirmButton.performClick();
        assertEquals(View.VISIBLE, ctl(c, 1).getVisibility());
        // YES hides the selection control before composing, so the control is not drawn into the
        // saved picture.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, ctl(c, 1).getVisibility());
        Bitmap b = BitmapUtils.savedBitmap;
        assertEquals(e.editLayout.getWidth(), b.getWidth());
        assertEquals(e.editLayout.getHeight(), b.getHeight());
        // Pixel (2, 2) of the saved picture must match the top-left pixel of frame 0, because the
        // frame is drawn over the edges.
        near(BitmapFactory.decodeResource(e.getResources(), AppConstants.frames[0]).getPixel(0, 0), b.getPixel(2, 2));
        // 170 px right of the centre lies outside the sticker but on the red photo. The point at
        // 10% of the size must match the fixed colour 0xFFECEFF1.
        near(Color.RED, b.getPixel(b.getWidth() / 2 + 170, b.getHeight() / 2));
        near(0xFFECEFF1, px(b, .1f, .1f));
        // The sticker sits at the picture's centre, so the centre pixel of the sticker drawn on
        // its own must match the saved centre pixel.
        Bitmap s = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(s));
        near(px(s, .5f, .5f), px(b, .5f, .5f));
        assertEquals(FinalActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // job 10: each panel's back returns to the menu; a tap on the empty canvas deselects; back leaves
    public void panels() throws Exception {
        open(Color.RED);
        add(Color.BLUE);
        touch(photo(0), 0);
        // Each row lists a menu button, the panel it opens, and that panel's back button.
        View[][] panels = {{e.shapeMenuButton, e.shapeLayout, e.shapeBackButton},
                {e.frameMenuButton, e.frameLayout, e.frameBackButton}, {e.effectMenuButton, e.effectLayout, e.effectBackButton}};
        for (View[] v : panels) {
            v[0].performClick();
            assertEquals(View.GONE, e.navigationMenu.getVisibility());
            assertEquals(View.VISIBLE, v[1].getVisibility());
            v[2].performClick();
            assertEquals(View.VISIBLE, e.navigationMenu.getVisibility());
            assertEquals(View.GONE, v[1].getVisibility());
        }
        // A click on the empty canvas deselects photo 0, so the shape menu then asks for a tap
        // again.
        e.editLayout.performClick();
        assertEquals(View.GONE, ctl(photo(0), 1).getVisibility());
        e.shapeMenuButton.performClick();
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        // Pressing back from the menu finishes the editor.
        e.onBackPressed();
        assertTrue(e.isFinishing());
    }
}
