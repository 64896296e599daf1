/* Stand-in for the design library's Snackbar: a bar with a message TextView
   (id R.id.snackbar_text) and an action Button, added at the bottom of the nearest FrameLayout and
   removed again after its duration. */
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short message at the bottom of the screen with one optional action.
 */
public class Snackbar {
    /** How long the bar stays, in milliseconds. */
    public static final int LENGTH_LONG = 2750;

    private final View anchor;
    private final int duration;
    private final LinearLayout barView;
    private final Button actionButton;
    private final Runnable remover = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        barView = new LinearLayout(anchor.getContext());
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackgroundColor(0xFF323232);
        int pad = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        barView.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(anchor.getContext());
        message.setId(run.photo.editor.bridge.R.id.snackbar_text);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        barView.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionButton = new Button(anchor.getContext());
        actionButton.setVisibility(View.GONE);
        barView.addView(actionButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a bar for the screen holding the view.
     *
     * @param view a view of the screen, e.g. android.R.id.content
     * @param text the message
     * @param duration LENGTH_LONG
     * @return the bar, not shown yet
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /**
     * Shows an action button; a tap runs the listener and hides the bar.
     *
     * @return this bar
     */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Sets the action button's text colour.
     *
     * @return this bar
     */
    public Snackbar setActionTextColor(int color) {
        actionButton.setTextColor(color);
        return this;
    }

    /**
     * @return the bar's view, holding the message TextView and the action Button
     */
    public View getView() {
        return barView;
    }

    /** Adds the bar at the bottom of the nearest FrameLayout and removes it after the duration. */
    public void show() {
        View parent = anchor;
        while (parent != null && !(parent instanceof FrameLayout)) {
            ViewParent up = parent.getParent();
            parent = up instanceof View ? (View) up : null;
        }
        if (parent == null || barView.getParent() != null) {
            return;
        }
        ((FrameLayout) parent).addView(barView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        barView.postDelayed(remover, duration);
    }

    private void dismiss() {
        barView.removeCallbacks(remover);
        ViewParent parent = barView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(barView);
        }
    }
}
