/*
 * dispatch tests each message against four separate conditions rather than an else-if chain, so
 * one message can reach more than one handler. The answers go to the sales window, the executable
 * back-order dialog, the goods-returned dialog last opened, or the printer.
 */
package com.as.client.asui.common;

import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SbdpMessage;

/** The answers the sales window waits for: its sale list, the executable back orders, the sale to take goods back from and the printed sales. */
final class SalesStarts {

    private SalesStarts() {
    }

    static void dispatch(Message message) {
        if (message instanceof ReportRequest && "SALE_LIST".equals(((ReportRequest) message).getReportType())) {
            SalesTopComponent sales = SalesTopComponent.findInstance();
            // Clearing and refilling keeps the same Vector, which is then passed to setRows again.
            sales.accountRows.clear();
            sales.accountRows.addAll(((ReportRequest) message).getItems());
            sales.table.setRows(sales.accountRows);
        }
        if (message instanceof ReportRequest && "EXE_BACK_ORDERS".equals(((ReportRequest) message).getReportType())) {
            ExecutableBackOrderDialog.getInstance(ClientSession.getInstance()).setRows(((ReportRequest) message).getItems());
        }
        // Calls getExtra() on every ReportRequest that reaches here. Only the first item is
        // loaded, as a Bill2, and nothing is loaded until a goods dialog has been opened.
        if (message instanceof ReportRequest && ((ReportRequest) message).getExtra().containsKey("GOODS_RETURN") && ((ReportRequest) message).getItems() != null
                && !((ReportRequest) message).getItems().isEmpty() && SalesTopComponent.findInstance().goodsDialog != null) {
            SalesTopComponent.findInstance().goodsDialog.loadFromSale((com.as.common.messages.Bill2) ((ReportRequest) message).getItems().get(0));
        }
        if (message instanceof SbdpMessage && ((SbdpMessage) message).getItems() != null) {
            for (Object sale : ((SbdpMessage) message).getItems()) {
                // Each sale is printed in turn, with null as the second argument.
                InvoiceStarts.print((com.as.common.messages.Bill2) sale, null);
            }
        }
    }
}
