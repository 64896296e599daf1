/*
 * Shows the bitmap held in BitmapUtils.savedBitmap. On a first creation with a bitmap present, it
 * writes that bitmap as a JPEG into the saved pictures folder, then shows a dialog with the file's
 * path or an error message. The folder comes from savedFolder, which CreationActivity also uses to
 * list it.
 */
package run.photo.editor.bridge.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.BitmapUtils;

/**
 * Final screen: shows the composed picture and saves it once in the folder of saved pictures.
 */
public class FinalActivity extends AppCompatActivity {

    Bitmap bitmap;
    InterstitialAd adShower;

    /**
     * The folder of saved pictures, which CreationActivity lists.
     */
    static File savedFolder(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and new
        // File(null, "creations") is then the relative path "creations".
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "creations");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        adShower = new InterstitialAd(this);

        bitmap = BitmapUtils.savedBitmap;
        ((ImageView) findViewById(R.id.img_final)).setImageBitmap(bitmap);

        // A recreated screen has saved its picture already.
        if (savedInstanceState == null && bitmap != null) {
            File file = save();
            TextView message = new TextView(this);
            message.setPadding(48, 24, 48, 0);
            message.setText(file == null ? getString(R.string.error_went_wrong) : file.getPath());
            new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                    .setTitle(getString(R.string.saved_title))
                    .setView(message)
                    .setPositiveButton("OK", new FinalDialogListener(this))
                    .show();
        }
    }

    private File save() {
        File folder = savedFolder(this);
        // The mkdirs result is ignored. If the folder still doesn't exist, opening the stream
        // fails and save returns null.
        folder.mkdirs();
        // Millisecond timestamps make each name distinct and make name order follow save time.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100. try-with-resources closes the stream after the return value is
            // chosen, and a failure in compress or close leads to null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
