package run.photo.editor.bridge.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import run.photo.editor.bridge.utils.BitmapUtils;

/**
 * Fills the preview text with a tiled texture in place of a gradient shader.
 */
class TextureClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int position;

    /**
     * 
     * click listener of a texture item
     * @param activity add text activity
     * @param position which texture
     */
    TextureClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * 
     * fills the preview text with the repeated texture
     * @param v is view
     */
    @Override
    public void onClick(View v) {
        // The current preview text is added first and the text then reset to defaultText, before
        // the shader is swapped.
        activity.updatePreviewText(activity.previewText.getText().toString());
        activity.previewText.setText(activity.defaultText);

        Bitmap bitmap =
                BitmapFactory.decodeResource(activity.getResources(), BitmapUtils.patterns.get(position).getDrawableId());
        BitmapShader bitmapShader
                = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.getPaint().setShader(bitmapShader);
        activity.patternPos = position;
        activity.patternEnabled = true;
        // Pattern and shader are kept exclusive, so turning the pattern on turns the shader off.
        activity.shaderEnabled = false;
    }
}
