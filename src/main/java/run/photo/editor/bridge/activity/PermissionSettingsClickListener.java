package run.photo.editor.bridge.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * SETTING action of the permission snackbar: opens this app's page in the system settings.
 */
class PermissionSettingsClickListener implements View.OnClickListener {
    final RuntimePermissionsActivity activity;

    PermissionSettingsClickListener(RuntimePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
