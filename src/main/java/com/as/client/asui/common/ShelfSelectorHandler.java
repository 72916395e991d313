package com.as.client.asui.common;

/** The goods-returned dialog's shelf choice: nothing to do on choosing, the shelf is read when a line is added. */
final class ShelfSelectorHandler implements java.awt.event.ActionListener {

    ShelfSelectorHandler(GoodsReturnedDialog dialog) {
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent event) {
    }
}
