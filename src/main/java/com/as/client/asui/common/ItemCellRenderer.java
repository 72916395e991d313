/*
 * Renders table cells by reusing one ItemEditor. For a non-null value it puts the value in the
 * editor's label and the matching text from the ExecutableTable's display-value map in its text
 * field, then focuses and selects that text. While enabled, the editor is returned for every cell.
 * After setEnabled(false), the table header's default renderer component is returned instead.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.as.interfaces.utilities.ColorPalette;

/**
 * Draws item cells with one shared ItemEditor, which shows the value and its display text from the
 * ExecutableTable map.
 */
public final class ItemCellRenderer implements TableCellRenderer {
    
    /**
     * All cells share this one editor, so each call overwrites whatever the previously rendered
     * cell left in it.
     */
    private ItemEditor itemEditor=new ItemEditor();
    private ExecutableTable itemMap=null;
    private boolean editable; 
    
    public ItemCellRenderer(ExecutableTable map){
        super();
        itemMap=map;
        editable=true;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        if (value!=null && editable){
        	// The length test reads the text left by the previous call, because the lookup below
        	// has not yet replaced it. A focused cell is highlighted only when that earlier text
        	// was non-empty.
        	if(itemEditor.getTextField().getText().length() > 0  && hasFocus)
        		itemEditor.getTextField().setBackground(ColorPalette.parseColor("CCFFCC")); // NOI18N
        	else
        		itemEditor.getTextField().setBackground(new Color(255, 255, 204));
            itemEditor.getLabel().setText(value.toString());
            // The display text is keyed by the value's string form, the same string shown in the
            // label.
            String s=(String)itemMap.getDisplayValues().get(value.toString());
            itemEditor.getTextField().setText(s);
            itemEditor.getTextField().requestFocusInWindow();
            // Selecting all of the text means typing replaces the shown display value instead of
            // appending to it.
            itemEditor.getTextField().selectAll();
        }        
        // This component is always built, but it is returned only when rendering is disabled.
        JComponent component = (JComponent)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(   
        		table, value, isSelected, hasFocus, row, column);
        if(editable)
            component= itemEditor;        
        return component;
    }

    public void setEnabled(boolean b){
        editable=b;
    }
}
