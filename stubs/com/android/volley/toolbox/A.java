/* Stand-in for Volley's StringRequest (obfuscated build com.android.volley.toolbox.A): a request whose answer is the body as a string. */
package com.android.volley.toolbox;

import c.a.a.t;

import com.android.volley.Request;

/**
 * A request answered with the response body as a string. Subclasses override i() for form
 * fields and c() for the body's content type.
 */
public class A extends Request {

    public A(int method, String url, t.b_2<String> listener, t.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }
}
