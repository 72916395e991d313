package com.as.interfaces.utilities;

import java.awt.Color;

/**
 * Colours given as hex text.
 */
public final class ColorPalette {

    private ColorPalette() {
    }

    /** "f0f0f0" (with or without '#') as a colour. */
    public static Color fromHex(String hex) {
        return Color.decode(hex.startsWith("#") ? hex : "#" + hex);
    }
}
