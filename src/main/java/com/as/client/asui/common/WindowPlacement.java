package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Where the program's windows go on the screen.
 */
public final class WindowPlacement {

    /** Whether the "AsView" display (serial numbers) is on; set by SerialNumberDisplayAction. */
    public static boolean asViewEnabled;

    private WindowPlacement() {
    }

    /** The top-left corner that centres a window of this size on the screen. */
    public static Point centerLocation(Dimension size) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return new Point(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }
}
