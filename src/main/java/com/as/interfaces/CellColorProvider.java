package com.as.interfaces;

import java.awt.Color;
import java.util.Vector;

/** The colour of a report's cells and the legend of those colours (ColorTip rows). */
public interface CellColorProvider {

    Color getCellColor(int row, int col);

    Vector getToolTipForColor();
}
