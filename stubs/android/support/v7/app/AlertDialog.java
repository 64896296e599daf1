/* Stand-in for the support library's AlertDialog and its Builder: a framework
   android.app.AlertDialog built from the builder's title, view, buttons and cancelable flag. */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert dialog made by {@link Builder}.
 */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the dialog's parts; every setter returns this builder.
     */
    public static class Builder {
        private final Context context;
        private final int themeResId;
        private CharSequence title;
        private View contentView;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /** Sets the title. */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the dialog's own view. */
        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        /** Sets the positive button. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** Sets the negative button. */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Sets whether back or a touch outside cancels the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Creates the dialog.
         *
         * @return the dialog, not shown yet
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (contentView != null) {
                dialog.setView(contentView);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Creates and shows the dialog.
         *
         * @return the shown dialog
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
