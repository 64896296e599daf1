/* Stand-in for Volley's RequestQueue: sends each request with HttpURLConnection off the main thread. */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import c.a.a.y;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on a background thread and hands the answer (or the error) to the request's
 * listeners on the main looper.
 */
public class RequestQueue {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the request; its listener or error listener is called later on the main thread.
     */
    public void add(final Request request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(request, send(request), null);
                } catch (IOException e) {
                    deliver(request, null, new y(e));
                }
            }
        });
    }

    private void deliver(final Request request, final String body, final y error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    request.listener.a(body);
                } else if (request.errorListener != null) {
                    // A request may be sent without an error listener.
                    request.errorListener.a(error);
                }
            }
        });
    }

    private static String send(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method == Request.Method.POST ? "POST" : "GET");
            Map<String, String> fields = request.i();
            if (fields != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.c());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + request.url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
