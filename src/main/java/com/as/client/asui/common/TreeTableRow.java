/*
 * Holds one row of a tree table: a label, the tree node for the first column, the text of the
 * second column and an open flag that starts false. toString lists all four values.
 */
package com.as.client.asui.common;

import javax.swing.tree.DefaultMutableTreeNode;

final class TreeTableRow {
    String label;
    DefaultMutableTreeNode firstColumn;
    String secondColumn;
    boolean open;
    
    public TreeTableRow(final TreeTableModel treeValue, final String label, final DefaultMutableTreeNode firstColumn, final String secondColumn) {
        this.label = label;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder().append("treeTableModel{hasElements=").append(this.label).append(", firstcol=").append(this.firstColumn).append(", secondcol=").append(this.secondColumn).append(", isOpen=").append(this.open).append('}').toString();
    }
}
