package run.photo.editor.bridge.utils;

import run.photo.editor.bridge.R;

/**
 * Drawable lists of the editor: frames, shape masks and the eight smiley categories.
 */
public class AppConstants {

    /** Frames shown over the canvas; frameThumbnails holds the picker image for the same index. */
    public static Integer[] frames = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4
    };

    public static Integer[] frameThumbnails = {
            R.drawable.frame_thumb1, R.drawable.frame_thumb2, R.drawable.frame_thumb3, R.drawable.frame_thumb4
    };

    /** Mask images: opaque where the photo is kept; shapeThumbnails holds the picker image. */
    public static Integer[] shapes = {
            R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4, R.drawable.shape5
    };

    public static Integer[] shapeThumbnails = {
            R.drawable.shape_thumb1, R.drawable.shape_thumb2, R.drawable.shape_thumb3,
            R.drawable.shape_thumb4, R.drawable.shape_thumb5
    };

    public static Integer[] cakeSmileys = {
            R.drawable.smiley_cake1, R.drawable.smiley_cake2, R.drawable.smiley_cake3
    };

    public static Integer[] cartoonSmileys = {
            R.drawable.smiley_cartoon1, R.drawable.smiley_cartoon2, R.drawable.smiley_cartoon3
    };

    public static Integer[] comicSmileys = {
            R.drawable.smiley_comic1, R.drawable.smiley_comic2, R.drawable.smiley_comic3
    };

    public static Integer[] emojiSmileys = {
            R.drawable.smiley_emoji1, R.drawable.smiley_emoji2, R.drawable.smiley_emoji3
    };

    public static Integer[] faceSmileys = {
            R.drawable.smiley_face1, R.drawable.smiley_face2, R.drawable.smiley_face3
    };

    public static Integer[] flowerSmileys = {
            R.drawable.smiley_flower1, R.drawable.smiley_flower2, R.drawable.smiley_flower3
    };

    public static Integer[] glassSmileys = {
            R.drawable.smiley_glass1, R.drawable.smiley_glass2, R.drawable.smiley_glass3
    };

    public static Integer[] loveSmileys = {
            R.drawable.smiley_love1, R.drawable.smiley_love2, R.drawable.smiley_love3
    };
}
