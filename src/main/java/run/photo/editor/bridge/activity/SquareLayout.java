package run.photo.editor.bridge.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height follows its width.
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures with the width spec for both dimensions to keep the layout square.
     *
     * @param widthMeasureSpec width spec, also used as height
     * @param heightMeasureSpec ignored
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing the width spec twice makes the height measure like the width, so with an exact
        // 300px width the layout becomes 300×300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
