/*
 * A canvas item whose content is a centred TextView, black at 32 by default, that callers fill
 * with text, colour and font. The pattern fill and the gradient fill both put a shader on the
 * text's paint, so whichever is set last replaces the other. With on false, each setter does
 * nothing and leaves the current shader in place. Opacity goes through the view's own alpha, so
 * the whole text view fades together.
 */
package run.photo.editor.bridge.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import run.photo.editor.bridge.utils.BitmapUtils;
import run.photo.editor.bridge.utils.ColorGradients;

/**
 * A text sticker: the text with its colour, font and optional pattern or gradient fill; its opacity
 * is the text's.
 */
public class StickerTextView extends StickerView {

    private final TextView textView;

    public StickerTextView(Context context, SeekBar opacityBar, LinearLayout opacityLayout,
                           LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout,
                           LinearLayout effectLayout) {
        super(context, opacityBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        // addContent puts the text view at child index 0, beneath the base class's border and
        // Opacity label, filling the item.
        textView = addContent(new TextView(context));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(32);
        textView.setTextColor(Color.BLACK);
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** When on, fills the text with pattern number pattern of BitmapUtils.patterns, tiled. */
    public void setshader(int pattern, boolean on) {
        if (on) {
            // Decodes the pattern's drawable into a new bitmap on every call, so pattern must be a
            // valid index into BitmapUtils.patterns.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    BitmapUtils.patterns.get(pattern).getDrawableId());
            // REPEAT on both axes tiles the bitmap across the glyphs, so a pattern smaller than
            // the text repeats instead of stretching.
            textView.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            textView.invalidate();
        }
    }

    /**
     * When on, fills the text with gradient number gradient (0 rainbow ... 13 cyan-light-green),
     * drawn as the text screen's preview draws it.
     */
    public void setColorCombinationShaderAddText(int gradient, boolean on) {
        if (on) {
            // The gradient runs vertically over the first 150 pixels. MIRROR reflects it beyond
            // that, so taller text sees the colours go and come back: top to bottom from y 0 to
            // 150, then reversed from 150 to 300.
            Shader shader = new LinearGradient(0, 0, 0, 150, gradientColors(gradient), null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            shader.setLocalMatrix(matrix);
            // The text view is drawn through a software layer using its own paint, so the gradient
            // shader is rendered in software.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, textView.getPaint());
            textView.getPaint().setShader(shader);
            textView.invalidate();
        }
    }

    /**
     * Maps a gradient number to its colour array. Each of 0 to 12 picks its own gradient, and
     * every other value, including 13, negatives and larger numbers, falls to cyan-light-green.
     */
    private static int[] gradientColors(int gradient) {
        switch (gradient) {
            case 0: return ColorGradients.rainbowGradient();
            case 1: return ColorGradients.yellowOrangeGradient();
            case 2: return ColorGradients.redBlueGradient();
            case 3: return ColorGradients.orangePinkGradient();
            case 4: return ColorGradients.tealGreyGradient();
            case 5: return ColorGradients.cyanBlueGradient();
            case 6: return ColorGradients.yellowGreenGradient();
            case 7: return ColorGradients.ltBlueGreenGradient();
            case 8: return ColorGradients.dpOrangeBlueGreyGradient();
            case 9: return ColorGradients.dpOrangePurpleGradient();
            case 10: return ColorGradients.tealPinkGradient();
            case 11: return ColorGradients.purpleOrangeGradient();
            case 12: return ColorGradients.tealLightBlueGradient();
            default: return ColorGradients.cyanLightGreenGradient();
        }
    }

    @Override
    protected int getOpacity() {
        // View alpha is a float from 0 to 1. Scaling by 255 and rounding gives the 0 to 255 scale:
        // 0.5 becomes 128, since 127.5 rounds up.
        return Math.round(textView.getAlpha() * 255);
    }

    @Override
    protected void setOpacity(int alpha) {
        // Dividing by 255f rather than 255 keeps the fraction, because integer division would give
        // 0 for every alpha below 255.
        textView.setAlpha(alpha / 255f);
    }
}
