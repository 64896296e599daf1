package run.photo.editor.bridge.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

import com.android.volley.Response;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import run.photo.editor.bridge.R;

/**
 * Loads the list of the maker's other apps from the server into adApps, then tells the activity
 * (an AdsLoadListener) on the main thread. On an error, or an answer that is not the array of
 * apps, adApps is left as it is and the activity is not told.
 */
public class AdsGridManager {
    public static List<AdApp> adApps = new ArrayList<>();

    /**
     * Told when adApps has been filled from the server.
     */
    public interface AdsLoadListener {
        void onAdsLoaded();
    }

    public AdsGridManager(final Activity activity) {
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.GET, activity.getString(R.string.base_url) + "apps",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<AdApp> loaded = new ArrayList<>();
                        try {
                            JSONArray apps = new JSONArray(response);
                            for (int i = 0; i < apps.length(); i++) {
                                JSONObject app = apps.getJSONObject(i);
                                loaded.add(new AdApp(app.getString("package_name"), app.getString("name")));
                            }
                        } catch (JSONException e) {
                            return;
                        }
                        adApps.clear();
                        adApps.addAll(loaded);
                        ((AdsLoadListener) activity).onAdsLoaded();
                    }
                }, null));
    }
}
