/*
 * Swing action whose actionPerformed does nothing; its constructor takes a BatchDetailPanel but
 * stores nothing.
 */
package com.as.client.asui.common;

import javax.swing.AbstractAction;

final class NoOpAction extends AbstractAction {

        NoOpAction(BatchDetailPanel batchDetailPanel) {

        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {

        }

}
