/*
 * Action listener that passes each action event, with the BatchDetailPanel it was built for, to
 * the static BatchDetailPanel.onAction handler.
 */
package com.as.client.asui.common;

import java.awt.event.ActionListener;

final class BatchDetailActionListener implements ActionListener {

        private BatchDetailPanel owner;

        BatchDetailActionListener(BatchDetailPanel owner) {
                this.owner = owner;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent evt) {
                BatchDetailPanel.onAction(owner, evt);
        }

}
