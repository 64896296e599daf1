/* Stand-in for the Glide image loader's bitmap drawable (obfuscated class c.b.a.d.d.b.b): the
   framework BitmapDrawable. */
package c.b.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded picture as a drawable.
 */
public class b_2 extends BitmapDrawable {

    public b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
