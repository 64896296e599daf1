/*
 * Stores each successful Volley response body in the Tracker's lastResponse field, replacing
 * whatever earlier response it held.
 */
package run.photo.editor.bridge.utils;

import com.android.volley.Response;

class TrackerValueListener implements Response.Listener<String> {
  final Tracker tracker;

  TrackerValueListener(Tracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public void onResponse(String response) {
    tracker.lastResponse = response;
  }
}
