/*
 * Receives failures from Tracker's Volley requests and discards them, leaving the Tracker's state
 * unchanged.
 */
package run.photo.editor.bridge.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackerErrorListener implements Response.ErrorListener {
  final Tracker tracker;

  TrackerErrorListener(Tracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
  }
}
