/* Stand-in for Volley's Volley helper: makes a request queue. */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Entry point that gives a queue for sending requests.
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
