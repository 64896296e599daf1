package run.photo.editor.bridge.ShapeUtils;

/**
 * One text pattern: the drawable tiled into the text.
 */
public class PatternItem {

    private final int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
