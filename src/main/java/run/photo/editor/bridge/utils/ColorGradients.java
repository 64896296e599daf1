/*
 * Builds the text screen's colours as new objects on each call. colorList returns a new mutable
 * list of fourteen solid colours, and each gradient method returns a new int array, so a caller
 * can change what it gets without affecting later calls. Colours come from Color constants or from
 * Color.parseColor on fixed six-digit hex strings. The gradient arrays hold two colours each,
 * except the rainbow array, which holds seven.
 */
package run.photo.editor.bridge.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours for the text screen: the solid swatches and the fourteen gradients, each as an array of
 * colours in the order its name gives them.
 */
public class ColorGradients {

    /**
     * A new ArrayList on each call, with black and white first and then the twelve parsed colours
     * in this fixed order, so a given index always names the same swatch.
     */
    public static List<Integer> colorList() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.WHITE);
        // parseColor on a six-digit #RRGGBB string sets alpha to 0xFF, so every parsed swatch and
        // gradient colour is fully opaque.
        colors.add(Color.parseColor("#F44336"));
        colors.add(Color.parseColor("#E91E63"));
        colors.add(Color.parseColor("#9C27B0"));
        colors.add(Color.parseColor("#3F51B5"));
        colors.add(Color.parseColor("#2196F3"));
        colors.add(Color.parseColor("#00BCD4"));
        colors.add(Color.parseColor("#009688"));
        colors.add(Color.parseColor("#4CAF50"));
        colors.add(Color.parseColor("#FFEB3B"));
        colors.add(Color.parseColor("#FF9800"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#9E9E9E"));
        return colors;
    }

    /**
     * Seven stops, the only gradient here with more than two, so code that uses these arrays
     * should handle lengths other than two.
     */
    public static int[] rainbowGradient() {
        return new int[]{
                Color.parseColor("#FF0000"), Color.parseColor("#FF7F00"), Color.parseColor("#FFFF00"),
                Color.parseColor("#00FF00"), Color.parseColor("#0000FF"), Color.parseColor("#4B0082"),
                Color.parseColor("#8B00FF")
        };
    }

    /**
     * Each two-stop gradient puts its first-named colour at index 0 and its second at index 1.
     */
    public static int[] yellowOrangeGradient() {
        return new int[]{Color.parseColor("#FFEB3B"), Color.parseColor("#FF9800")};
    }

    public static int[] redBlueGradient() {
        return new int[]{Color.parseColor("#F44336"), Color.parseColor("#2196F3")};
    }

    public static int[] orangePinkGradient() {
        return new int[]{Color.parseColor("#FF9800"), Color.parseColor("#E91E63")};
    }

    public static int[] tealGreyGradient() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#9E9E9E")};
    }

    public static int[] cyanBlueGradient() {
        return new int[]{Color.parseColor("#00BCD4"), Color.parseColor("#3F51B5")};
    }

    public static int[] yellowGreenGradient() {
        return new int[]{Color.parseColor("#FFEB3B"), Color.parseColor("#4CAF50")};
    }

    public static int[] ltBlueGreenGradient() {
        return new int[]{Color.parseColor("#81D4FA"), Color.parseColor("#43A047")};
    }

    public static int[] dpOrangeBlueGreyGradient() {
        return new int[]{Color.parseColor("#FF5722"), Color.parseColor("#607D8B")};
    }

    public static int[] dpOrangePurpleGradient() {
        return new int[]{Color.parseColor("#FF5722"), Color.parseColor("#9C27B0")};
    }

    public static int[] tealPinkGradient() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#E91E63")};
    }

    public static int[] purpleOrangeGradient() {
        return new int[]{Color.parseColor("#9C27B0"), Color.parseColor("#FF9800")};
    }

    public static int[] tealLightBlueGradient() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#03A9F4")};
    }

    public static int[] cyanLightGreenGradient() {
        return new int[]{Color.parseColor("#00BCD4"), Color.parseColor("#8BC34A")};
    }
}
