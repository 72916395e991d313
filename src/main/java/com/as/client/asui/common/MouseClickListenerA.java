/*
 * Mouse adapter that forwards each click, with the SalesChartPanel it was built for, to
 * SalesChartPanel.onClickA. Other mouse events keep MouseAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickListenerA extends MouseAdapter {

        private SalesChartPanel owner;

        MouseClickListenerA(SalesChartPanel owner) {
                super();
                this.owner = owner;
        }

        @Override
        public final void mouseClicked(MouseEvent e) {
                SalesChartPanel.onClickA(owner, e);
        }

}
