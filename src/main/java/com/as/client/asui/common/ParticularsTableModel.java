/*
 * Single-column table model for a list of particulars that shows each row object as its trimmed
 * toString text under one String column headed "Particulars". The row Vector is held by reference,
 * so getRows returns the live list and setRows swaps in the given one. Text written back is
 * returned unchanged by toValue.
 */
package com.as.client.asui.common;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

final class ParticularsTableModel implements com.as.interfaces.ResultTableModel {

    private Vector rows;
    private Vector initialRows;

    ParticularsTableModel(AccountComboBox owner, Vector initialRows) {
        this.initialRows = initialRows;
        // A null initial list is replaced by an empty Vector, so a new model starts with zero rows
        // rather than a null list.
        this.rows = this.initialRows == null ? new Vector() : this.initialRows;
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final Object getValueAt(int r, int c, boolean rfe) {

        // The column index and flag are ignored, so a row whose text is "  ABC " is shown as
        // "ABC".
        return rows.elementAt(r).toString().trim();

    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Particulars"};
    }

    @Override
    public final Class getColumnClass(int col) {
        return String.class;

    }

    @Override
    public final Vector getRows(boolean refetch) {
        return this.rows;
    }

    @Override
    public final void setRows(Vector rows) {
        this.rows = rows;

    }

    @Override
    public final Object toValue(String value, boolean isDB) {

        return value;
    }

    @Override
    public final void customizePanel(Vector settings, JPanel pan, boolean isContentPanel) {

    }

    @Override
    public final void sortFirstColumn(JTable table) {

        table.getRowSorter().toggleSortOrder(0);
    }

    @Override
    public final String getModelName() {

        return "Default Model";
    }

    @Override
    public final void configureTable(JTable table, boolean disableEverything) {

        // The cast assumes the table sits in a viewport inside a JScrollPane.
        JScrollPane jsp = (JScrollPane) table.getParent().getParent();
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jsp.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(300);
        }
    }
}
