package run.photo.editor.bridge.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import run.photo.editor.bridge.R;

/**
 * Base for screens that need runtime permissions; subclasses get the result through
 * onPermissionsGranted or onPermissionsDenied with the same request code.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    public static final int REQUEST_PERMISSIONS_CAMERA = 100;
    public static final int REQUEST_PERMISSIONS_STORAGE = 200;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);

    /**
     * Call this to check the permissions passed in this method
     *
     * @param permissions array of android permission defined in Manifest (@{@link android.Manifest.permission})
     * @param requestCode Integer to be passed to check which permission task to be done
     */
    public void checkAndRequestPermissions(String[] permissions, int requestCode) {
        int isGranted = 0;
        boolean showGrants = false;
        // Only permissions not yet held are checked and requested, so a partial grant asks only
        // for the rest.
        String[] p = getDeniedPermissions(permissions);
        if (p.length != 0) {
            for (String str : p) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only
                // when every entry is granted; one denial makes it negative.
                isGranted += ContextCompat.checkSelfPermission(this, str);
                showGrants = showGrants || ActivityCompat.shouldShowRequestPermissionRationale(this, str);
            }
            // Every entry in p was denied when it was collected, so a nonzero sum is the usual
            // case and leads to the system request.
            if (isGranted != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, p, requestCode);
            } else {
                onPermissionsGranted(requestCode);
            }
        } else {
            // An empty denied list means everything is already held, so the callback runs at once
            // with no dialog.
            onPermissionsGranted(requestCode);
        }

    }

    /**
     * This method is a helper to request camera and external storage permissions
     * This will request all of them in one go.
     */
    public void requestCameraAndStoragePermissions() {
        // All three permissions go out under REQUEST_PERMISSIONS_CAMERA, so the result arrives
        // under that code rather than the storage code.
        checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_CAMERA);
    }

    /**
     * This method is a helper to request external storage permission
     */

    public void requestStoragePermissions() {
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted results are 0 and denied are -1, so a sum of 0 means all were granted.
        int sum = 0;
        for (int result : grantResults) {
            sum = sum + result;

        }
        // An empty grantResults array, which arises when the request is interrupted, also sums to
        // 0, so the length check keeps it from counting as a grant.
        if ((grantResults.length > 0) && sum == PackageManager.PERMISSION_GRANTED) {

            onPermissionsGranted(requestCode);
        } else {
            try {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.runtime_permission_msg),
                        Snackbar.LENGTH_LONG).setAction("SETTING", new PermissionSettingsClickListener(this)).setActionTextColor(Color.RED);
                TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.CYAN);
                snackbar.show();
                // This runs after the snackbar is shown, so an exception while building the
                // snackbar skips onPermissionsDenied.
                onPermissionsDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * This method will take permissions as input and check if its already granted
     *
     * @param permissions array of android permission defined in Manifest (@{@link android.Manifest.permission})
     * @return array of denied permissions that should be granted
     */

    public String[] getDeniedPermissions(String[] permissions) {
        List<String> permission_neededito = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permission_neededito.add(permissions[i]);
            }
        }
        return permission_neededito.toArray(new String[permission_neededito.size()]);
    }
}
