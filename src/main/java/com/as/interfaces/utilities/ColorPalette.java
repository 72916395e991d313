package com.as.interfaces.utilities;

import java.awt.Color;

/**
 * Colours given as hex text.
 */
public final class ColorPalette {

    private ColorPalette() {
    }

    private static final ColorPalette INSTANCE = new ColorPalette();

    public static ColorPalette getInstance() {
        return INSTANCE;
    }

    /** Rows that are no longer active. */
    public static Color inactiveColor() {
        return fromHex("c0c0c0");
    }

    /** Rows whose end date has passed. */
    public static Color expiredColor() {
        return fromHex("ffb3b3");
    }

    /** Cells that match an existing entry. */
    public static Color getHighlightColor() {
        return fromHex("ffff99");
    }

    public static Color getApprovedColor() {
        return fromHex("b3ffb3");
    }

    public static Color getRejectedColor() {
        return fromHex("ff8080");
    }

    /** "r,g,b" (e.g. "255,0,0") or hex "rrggbb" (ItemCellRenderer) as a colour; white for other text. */
    public static Color parseColor(String rgb) {
        String[] parts = String.valueOf(rgb).split(",");
        try {
            return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException ex) {
            return String.valueOf(rgb).matches("\\p{XDigit}{6}") ? fromHex(rgb) : Color.white;
        }
    }

    /** The colour written "r,g,b", as parseColor reads it. */
    public static String toRgbString(int r, int g, int b) {
        return r + "," + g + "," + b;
    }

    /** "f0f0f0" (with or without '#') as a colour. */
    public static Color fromHex(String hex) {
        return Color.decode(hex.startsWith("#") ? hex : "#" + hex);
    }
}
