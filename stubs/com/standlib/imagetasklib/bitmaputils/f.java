/* Stand-in for the image task library's toast helper (obfuscated class f): short framework toasts. */
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class f {

    /** Shows the string resource as a short toast. */
    public static void a(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text as a short toast. */
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
