package run.photo.editor.bridge.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

import c.a.a.t;
import c.a.a.y;

import com.android.volley.Request;
import com.android.volley.toolbox.A;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import run.photo.editor.bridge.R;

/**
 * Loads the list of the maker's other apps from the server into adApps, then tells the activity
 * (an AdsLoadListener) on the main thread. On an error adApps is left as it is and the activity
 * is not told.
 */
public class AdsGridManager {
    public static List<AdApp> adApps = new ArrayList<>();

    final Activity activity;

    /**
     * Told when adApps has been filled from the server.
     */
    public interface AdsLoadListener {
        void onAdsLoaded();
    }

    public AdsGridManager(Activity activity) {
        this.activity = activity;
        A request = new A(Request.Method.GET, activity.getString(R.string.base_url) + "apps",
                new AppsResponseListener(this), new AppsErrorListener());
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Fills adApps from the server's JSON array; an answer that is not such an array is ignored.
     */
    static class AppsResponseListener implements t.b_2<String> {
        final AdsGridManager manager;

        AppsResponseListener(AdsGridManager manager) {
            this.manager = manager;
        }

        @Override
        public void a(String response) {
            List<AdApp> loaded = new ArrayList<>();
            try {
                JSONArray apps = new JSONArray(response);
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    loaded.add(new AdApp(app.getString("package_name"), app.getString("name")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            adApps.clear();
            adApps.addAll(loaded);
            ((AdsLoadListener) manager.activity).onAdsLoaded();
        }
    }

    /**
     * Errors are dropped: adApps keeps what it had.
     */
    static class AppsErrorListener implements t.a_2 {
        @Override
        public void a(y error) {
        }
    }
}
