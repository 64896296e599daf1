/* Stand-in for the image task library's ToastUtils: a short framework toast. */
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class ToastUtils {

    /** Shows the text as a short toast. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
