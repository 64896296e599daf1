/*
 * Builds a Volley string request whose form-encoded body pairs the caller-supplied source package
 * name with a fixed destination package name.
 */
package run.photo.editor.bridge.utils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PackageNotifyRequest extends StringRequest {
  final Tracker tracker;
  final String packageName;

  PackageNotifyRequest(Tracker tracker, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String packageName) {
    super(method, url, listener, errorListener);

    this.tracker = tracker;
    this.packageName = packageName;
  }

  @Override
  protected Map<String, String> getParams() {
    // Volley encodes these pairs into the request body, so they are sent only with methods that
    // carry a body, such as POST.
    Map<String, String> map = new HashMap<>();
    map.put("from_package_name", packageName);
    map.put("to_package_name", "run.photo.editor.bridge");
    return map;
  }

  @Override
  public String getBodyContentType() {
    return "application/x-www-form-urlencoded; charset=UTF-8";
  }
}
