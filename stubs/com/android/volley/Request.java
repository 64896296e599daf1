/* Stand-in for Volley's Request: the HTTP method constants and the parts of a request the queue sends. */
package com.android.volley;

import c.a.a.t;

import java.util.Map;

/**
 * A request for a string answer: method, URL, optional form fields and the two listeners.
 */
public abstract class Request {

    /**
     * HTTP methods a request can use.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    final int method;
    final String url;
    final t.b_2<String> listener;
    final t.a_2 errorListener;

    protected Request(int method, String url, t.b_2<String> listener, t.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Form fields sent as the body; null means the request has no body.
     */
    protected Map<String, String> i() {
        return null;
    }

    /**
     * Content type of the body.
     */
    public String c() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
