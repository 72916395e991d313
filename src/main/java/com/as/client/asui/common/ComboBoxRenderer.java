/*
 * Supplies one shared combo box as a cell editor component, fills it from a vector of items and
 * reports the selected position.
 */
package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.CellEditorProvider;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

final class ComboBoxRenderer implements CellEditorProvider {
   private JComboBox comboBox = new JComboBox();

   ComboBoxRenderer(SalesTopComponent component) {
   }

   final void setItems(Vector items) {
      this.comboBox.setModel(new DefaultComboBoxModel(items));
   }

   public final Object getSelectedIndex() {
      // Returns -1 when nothing is selected or the selection equals "N/A"; otherwise it returns
      // the combo box index, boxed as an Integer.
      return this.comboBox.getSelectedItem() != null && !this.comboBox.getSelectedItem().equals("N/A") ? this.comboBox.getSelectedIndex() : -1;
   }

   /**
    * Both arguments are ignored, so every cell gets the same combo box.
    */
   public final Component getRendererComponent(int rowAffected, int modelColumn) {
      return this.comboBox;
   }
}
