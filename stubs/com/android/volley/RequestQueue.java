/* Stand-in for Volley's RequestQueue: sends each request with HttpURLConnection off the main thread. */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import c.a.a.t;
import c.a.a.y;

import java.io.ByteArrayOutputStream;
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

    public RequestQueue() {
    }

    /**
     * Sends the request; its listener or error listener is called later on the main thread.
     */
    public void add(Request request) {
        executor.execute(new Sender(request));
    }

    private final class Sender implements Runnable {
        private final Request request;

        Sender(Request request) {
            this.request = request;
        }

        @Override
        public void run() {
            try {
                String body = send(request);
                mainHandler.post(new ResponseDelivery(request.responseListener(), body));
            } catch (y error) {
                mainHandler.post(new ErrorDelivery(request.errorListener(), error));
            } catch (IOException e) {
                mainHandler.post(new ErrorDelivery(request.errorListener(), new y(e)));
            }
        }
    }

    static String send(Request request) throws IOException, y {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.requestUrl()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.httpMethod() == Request.Method.POST ? "POST" : "GET");
            Map<String, String> fields = request.formFields();
            if (fields != null) {
                byte[] body = encode(fields).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.c());
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new y("HTTP " + code + " from " + request.requestUrl());
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    static String encode(Map<String, String> fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static final class ResponseDelivery implements Runnable {
        private final t.b_2<String> listener;
        private final String response;

        ResponseDelivery(t.b_2<String> listener, String response) {
            this.listener = listener;
            this.response = response;
        }

        @Override
        public void run() {
            listener.a(response);
        }
    }

    private static final class ErrorDelivery implements Runnable {
        private final t.a_2 listener;
        private final y error;

        ErrorDelivery(t.a_2 listener, y error) {
            this.listener = listener;
            this.error = error;
        }

        @Override
        public void run() {
            // A request may be sent without an error listener.
            if (listener != null) {
                listener.a(error);
            }
        }
    }
}
