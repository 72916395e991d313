package com.as.interfaces.cellRenderer;

import java.awt.Component;

/** A cell editor that shows one component for the cells and tells the chosen entry. */
public interface CellEditorProvider {

    Object getSelectedIndex();

    Component getRendererComponent(int row, int column);
}
