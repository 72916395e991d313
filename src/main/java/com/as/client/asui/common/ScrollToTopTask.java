/*
 * Runnable that sets the owning table's vertical scroll bar to its minimum, which scrolls the view
 * back to the top.
 */
package com.as.client.asui.common;

final class ScrollToTopTask implements Runnable {
    private ExecutableTable owner;

    ScrollToTopTask(ExecutableTable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.scrollPane.getVerticalScrollBar().setValue(owner.scrollPane.getVerticalScrollBar().getMinimum());
    }
}
