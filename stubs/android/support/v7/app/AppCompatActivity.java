/* Stand-in for the support library's AppCompatActivity: a plain framework Activity
   whose support action bar is the framework's own, set from a toolbar. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Activity base of every screen; hands the action bar on to the framework.
 */
public class AppCompatActivity extends Activity {

    /**
     * Uses the toolbar as this screen's action bar.
     *
     * @param toolbar the layout's toolbar
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The support action bar.
     *
     * @return a wrapper of the framework action bar, or null when the screen has none
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
