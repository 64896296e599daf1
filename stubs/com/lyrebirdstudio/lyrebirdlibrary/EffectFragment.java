/* Stand-in for the lyrebird effects library's EffectFragment: the static effect setup (c(), e_3) and a(n, bitmap), which applies effect n. */
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;

/**
 * Effects are plain colour filters, one per index 0..33, each a 4x5 colour matrix computed from
 * the index: 0 grey, 1 sepia, 2..13 hue rotations, 14..19 brightness steps, 20..25 contrast steps,
 * 26..31 saturation steps, 32 negative, 33 warm tint.
 */
public class EffectFragment {
    static final int EFFECT_COUNT = 34;

    /**
     * Shared state: the colour matrix of every effect, null until c() builds them.
     */
    public static float[][] e_3;

    private EffectFragment() {
    }

    /**
     * Builds the colour matrices of all effects.
     */
    public static void c() {
        float[][] matrices = new float[EFFECT_COUNT][];
        for (int n = 0; n < EFFECT_COUNT; n++) {
            matrices[n] = matrixFor(n);
        }
        e_3 = matrices;
    }

    /**
     * Applies effect n to the bitmap's pixels in place (the bitmap must be mutable). Alpha is kept.
     */
    public static void a(int n, Bitmap bitmap) {
        if (e_3 == null) {
            c();
        }
        float[] m = e_3[n];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int alpha = pixel >>> 24;
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;
                int r = clamp(m[0] * red + m[1] * green + m[2] * blue + m[4]);
                int g = clamp(m[5] * red + m[6] * green + m[7] * blue + m[9]);
                int b = clamp(m[10] * red + m[11] * green + m[12] * blue + m[14]);
                row[x] = (alpha << 24) | (r << 16) | (g << 8) | b;
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
    }

    /**
     * Display name of effect n.
     */
    static String nameFor(int n) {
        if (n == 0) {
            return "Grey";
        } else if (n == 1) {
            return "Sepia";
        } else if (n <= 13) {
            return "Hue " + Math.round(hueAngle(n));
        } else if (n <= 19) {
            return "Light " + signed(brightnessOffset(n));
        } else if (n <= 25) {
            return "Contrast " + Math.round(contrastScale(n) * 100) + "%";
        } else if (n <= 31) {
            return "Colour " + Math.round(saturationScale(n) * 100) + "%";
        } else if (n == 32) {
            return "Negative";
        }
        return "Warm";
    }

    private static String signed(float value) {
        int rounded = Math.round(value);
        return rounded > 0 ? "+" + rounded : String.valueOf(rounded);
    }

    private static float hueAngle(int n) {
        return (n - 1) * 360f / 13f;
    }

    private static float brightnessOffset(int n) {
        int step = n - 14;
        return step < 3 ? -20f * (3 - step) : 20f * (step - 2);
    }

    private static float contrastScale(int n) {
        return 0.4f + 0.25f * (n - 20);
    }

    private static float saturationScale(int n) {
        int step = n - 26;
        return step < 3 ? 0.25f * (step + 1) : 1f + 0.5f * (step - 2);
    }

    private static float[] matrixFor(int n) {
        if (n == 0) {
            return saturation(0f);
        } else if (n == 1) {
            return new float[] {
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0};
        } else if (n <= 13) {
            return hue(hueAngle(n));
        } else if (n <= 19) {
            float offset = brightnessOffset(n);
            return scaleAndOffset(1f, 1f, 1f, offset);
        } else if (n <= 25) {
            float scale = contrastScale(n);
            return scaleAndOffset(scale, scale, scale, 128f * (1f - scale));
        } else if (n <= 31) {
            return saturation(saturationScale(n));
        } else if (n == 32) {
            return scaleAndOffset(-1f, -1f, -1f, 255f);
        }
        return scaleAndOffset(1.1f, 1.0f, 0.8f, 10f);
    }

    private static float[] scaleAndOffset(float red, float green, float blue, float offset) {
        return new float[] {
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0};
    }

    /**
     * Saturation with luminance weights 0.213, 0.715, 0.072: 0 is grey, 1 unchanged.
     */
    private static float[] saturation(float s) {
        float lr = 0.213f * (1 - s);
        float lg = 0.715f * (1 - s);
        float lb = 0.072f * (1 - s);
        return new float[] {
                lr + s, lg, lb, 0, 0,
                lr, lg + s, lb, 0, 0,
                lr, lg, lb + s, 0, 0,
                0, 0, 0, 1, 0};
    }

    /**
     * Rotation of the colours about the grey axis by the given angle in degrees.
     */
    private static float[] hue(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float third = 1f / 3f;
        float root = (float) Math.sqrt(third);
        float diagonal = cos + (1f - cos) * third;
        float plus = third * (1f - cos) + root * sin;
        float minus = third * (1f - cos) - root * sin;
        return new float[] {
                diagonal, minus, plus, 0, 0,
                plus, diagonal, minus, 0, 0,
                minus, plus, diagonal, 0, 0,
                0, 0, 0, 1, 0};
    }

    private static int clamp(float value) {
        if (value <= 0f) {
            return 0;
        }
        if (value >= 255f) {
            return 255;
        }
        return Math.round(value);
    }
}
