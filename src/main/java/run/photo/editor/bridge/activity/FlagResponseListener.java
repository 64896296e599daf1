/*
 * Parses the server's JSON reply and, through the shared MainActivity fields backPressedFlag and
 * activeFlag, decides whether to show the update dialog. The dialog appears only when "flag" is
 * true, and then either immediately, or, when the remind-later preference is set, once a full week
 * has passed since the stored time.
 */
package run.photo.editor.bridge.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import run.photo.editor.bridge.utils.AdsInitializer;

class FlagResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    /**
     * 
     * this receiver from request
     * @param activity MainActivity
     */
    FlagResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * this receiver from onResponse
     * @param s Response string
     */
    @Override
    public void onResponse(String s) {
        Log.e("TAG", "onResponse: " + s);

        try {
            // If the reply is not a JSON object or lacks a boolean "flag", the JSONException skips
            // everything below, so no dialog is shown and backPressedFlag keeps its previous
            // value.
            JSONObject jsonObject = new JSONObject(s);
            activity.backPressedFlag = jsonObject.getBoolean("flag");
            activity.activeFlag = AdsInitializer.getInstance().getBoolean("is_remind_me_later");
            // With the default of 0, the week check below passes at any current time. With a
            // stored 1,000,000,000,000 it passes from 1,000,604,800,000 ms on.
            Long previousLaunchTime = AdsInitializer.getInstance().getLong("date_first_launch", 0l);
            Log.e("TAG", "onCreate: " + activity.backPressedFlag);

            if (activity.backPressedFlag) {
                if (activity.activeFlag) {
                    // remind again only after seven days
                    if (System.currentTimeMillis() >= previousLaunchTime + 604800000L)
                        MainActivity.showUpdateDialog(activity.activity);
                } else {
                    MainActivity.showUpdateDialog(activity.activity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
