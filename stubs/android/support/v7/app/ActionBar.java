/* Stand-in for the support library's ActionBar: wraps the framework action bar. */
package android.support.v7.app;

/**
 * The action bar AppCompatActivity.getSupportActionBar() gives out.
 */
public class ActionBar {

    private final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    /**
     * Shows or hides the home-as-up arrow.
     *
     * @param showHomeAsUp true to show it
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Sets the title.
     *
     * @param title the title
     */
    public void setTitle(CharSequence title) {
        frameworkBar.setTitle(title);
    }
}
