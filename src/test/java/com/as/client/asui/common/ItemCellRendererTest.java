package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JTable;

import org.junit.Test;

/** [L] An item cell shows its value and the table's display text; the text is tinted green once filled and focused. */
public class ItemCellRendererTest {

    @Test
    public void showsValueWithDisplayText() {
        ExecutableTable owner = new ExecutableTable();
        owner.getDisplayValues().put("7", "Seven");
        ItemCellRenderer renderer = new ItemCellRenderer(owner);
        ItemEditor editor = (ItemEditor) renderer.getTableCellRendererComponent(new JTable(1, 1), "7", false, true, 0, 0);
        assertEquals("7", editor.getLabel().getText());
        assertEquals("Seven", editor.getTextField().getText());
        assertEquals(new Color(255, 255, 204), editor.getTextField().getBackground());
        renderer.getTableCellRendererComponent(new JTable(1, 1), "7", false, true, 0, 0);
        assertEquals(new Color(0xCC, 0xFF, 0xCC), editor.getTextField().getBackground());
    }
}
