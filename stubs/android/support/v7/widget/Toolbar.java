/* Stand-in for the support library's Toolbar: the framework android.widget.Toolbar, usable in layouts. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toolbar a screen's layout declares and AppCompatActivity uses as its action bar.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
