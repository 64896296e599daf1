package run.photo.editor.bridge.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import run.photo.editor.bridge.R;

/**
 * Receives the store's install referrer and sends it to the server as a package notice; the
 * server's answer is kept in lastResponse.
 */
public class Tracker extends BroadcastReceiver {
    static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    public String lastResponse;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_INSTALL_REFERRER.equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        // Without a referrer there is no package to report.
        if (referrer == null) {
            return;
        }
        PackageNotifyRequest request = new PackageNotifyRequest(this, Request.Method.POST,
                context.getString(R.string.base_url) + "notify",
                new TrackerValueListener(this), new TrackerErrorListener(this), referrer);
        Volley.newRequestQueue(context).add(request);
    }
}
