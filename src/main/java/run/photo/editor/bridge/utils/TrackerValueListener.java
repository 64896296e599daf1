package run.photo.editor.bridge.utils;

import c.a.a.t;

/**
 * Stores each string response on the tracker, so a later success overwrites the earlier value.
 */
class TrackerValueListener implements t.b_2<String> {
  final Tracker tracker;

  TrackerValueListener(Tracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public void a(String response) {
    tracker.lastResponse = response;
  }
}
