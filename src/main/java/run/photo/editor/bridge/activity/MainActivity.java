/*
 * Runs the start screen: its three buttons lead to photo picking, the saved-pictures grid and the
 * settings screen. onCreate also sends one GET to the base URL's "flag" path and passes the answer
 * to FlagResponseListener. Picking needs a granted storage request first. The gallery result goes
 * to the crop library, and a successful crop starts EditActivity with the cropped image's URI.
 * showUpdateDialog is static and takes any Activity; its LATER button writes preferences through
 * AdsInitializer.getInstance(), which is set only by that application's onCreate.
 */
package run.photo.editor.bridge.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.f;

import run.photo.editor.bridge.MitUtils.AppLinks;
import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.AdsInitializer;

/**
 * Start screen: start editing (pick and crop a photo for the editor), the saved pictures and the
 * settings; asks the server once for the update flag.
 */
public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    boolean backPressedFlag, activeFlag;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id; an id that is not listed there does nothing.
        findViewById(R.id.btn_startedit).setOnClickListener(this);
        findViewById(R.id.btn_mycreation).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);

        // FlagResponseListener decides on the update dialog; a failed request shows nothing.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.base_url) + "flag",
                new FlagResponseListener(this), null));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_startedit:
                // Picking waits for the permission callback: a grant reaches onPermissionsGranted,
                // while onPermissionsDenied is empty, so a denial leaves the screen as it was.
                requestStoragePermissions();
                break;
            case R.id.btn_mycreation:
                startActivity(new Intent(this, CreationActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the storage request code opens the picker; any other granted request code is
        // ignored here.
        if (requestCode == REQUEST_PERMISSIONS_STORAGE) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in EditActivity: 1 is the gallery pick, then the 1:1 crop answers with 203.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The picked URI goes to the crop library with this activity as the receiver of its
            // result. A cancelled pick or a null intent matches no branch, so nothing happens.
            CropImage.a(data.getData())
                    .a(CropImageView.c_2.ON).e(false).d(true).a(1, 1)
                    .a(this);
        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditActivity.class);
            // The cropped URI travels as a String extra under "FINAL_URI", not as a Uri object.
            intent.putExtra("FINAL_URI", CropImage.a(data).g().toString());
            startActivity(intent);
        } else if (requestCode == 203 && resultCode == 204) {
            // Result code 204 from the crop step leads to the error_went_wrong string. Any other
            // crop result, such as a cancel, matches no branch and does nothing.
            f.a(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Update prompt: UPDATE opens this app's store page; LATER stores the remind-later choice and
     * its time, which FlagResponseListener reads to wait seven days.
     */
    static void showUpdateDialog(final Activity activity) {
        View header = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);
        ((TextView) header.findViewById(R.id.txt_titleAlert)).setText(R.string.update_title);
        ((TextView) header.findViewById(R.id.txt_titleMessage)).setText(R.string.update_message);
        // The shared dialog layout is reused with its chk_deletecreation box hidden, so only the
        // title and message show.
        header.findViewById(R.id.chk_deletecreation).setVisibility(View.GONE);

        android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        builder.setView(header);
        // Not cancelable: neither back nor an outside tap closes it, so the user must press one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // UPDATE writes no preference, unlike LATER; it only opens the store page and
                // closes the dialog.
                AppLinks.openRateApp(activity);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both writes use apply() and are saved asynchronously. The stored time is
                // wall-clock milliseconds since the epoch.
                AdsInitializer.getInstance().putBoolean("is_remind_me_later", true);
                AdsInitializer.getInstance().putLong("date_first_launch", System.currentTimeMillis());
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
