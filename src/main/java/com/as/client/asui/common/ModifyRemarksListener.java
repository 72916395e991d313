/*
 * Hands the table's selected rows to the shared BundleModifier instance and publishes a
 * "ModifyRemarks" event.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class ModifyRemarksListener implements ActionListener {

   
    private ExecutableTable source;

    ModifyRemarksListener(SalesTopComponent topComponent, ExecutableTable source) {
        this.source = source;
    }

   

    @Override
    public final void actionPerformed(ActionEvent e) {
       
       BundleModifier bundleModifier = BundleModifier.getInstance();
       Vector selCats = source.getSelectedRows();
       // An empty selection publishes nothing. Otherwise the rows are stored on the shared
       // instance before the publish call.
       if(!selCats.isEmpty()) {
            bundleModifier.setSelectedItems(selCats);
            bundleModifier.publish("ModifyRemarks");
       }
    }

   
}
