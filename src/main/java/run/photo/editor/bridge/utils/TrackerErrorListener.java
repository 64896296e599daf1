package run.photo.editor.bridge.utils;

import c.a.a.t;
import c.a.a.y;

class TrackerErrorListener implements t.a_2 {
  final Tracker tracker;

  TrackerErrorListener(Tracker tracker) {
    this.tracker = tracker;
  }

  /**
   * Errors are dropped: lastResponse keeps its previous value when a request fails.
   */
  @Override
  public void a(y error) {
  }
}
