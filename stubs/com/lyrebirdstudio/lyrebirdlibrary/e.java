/* Stand-in for the lyrebird effects library's effect list holder (obfuscated build class e): b is the list the effect adapter shows. */
package com.lyrebirdstudio.lyrebirdlibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The names of the 34 effects, in effect order (entry n is EffectFragment effect n).
 */
public class e {
    public static final List<String> b = buildNames();

    private e() {
    }

    private static List<String> buildNames() {
        List<String> names = new ArrayList<>();
        for (int n = 0; n < EffectFragment.EFFECT_COUNT; n++) {
            names.add(EffectFragment.nameFor(n));
        }
        return Collections.unmodifiableList(names);
    }
}
