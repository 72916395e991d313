/*
 * JTable whose tooltips all use one CustomToolTip stored on the owner, created and bound to this
 * table on first request, then reused.
 */
package com.as.client.asui.common;

import javax.swing.JTable;
import javax.swing.JToolTip;

final class ToolTipTable extends JTable {

    private ExecutableTable owner;

    ToolTipTable(ExecutableTable columnRefresher) {
        owner = columnRefresher;
    }

    @Override
    public final JToolTip createToolTip() {
        if (owner.toolTip == null) {
            owner.toolTip = new CustomToolTip();
            owner.toolTip.setComponent(ToolTipTable.this);
        }

        return owner.toolTip;
    }
}
