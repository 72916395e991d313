/*
 * Bundles a vector of voucher messages with one action string, so several vouchers travel in a
 * single message.
 */
package com.as.common.messages;

import java.util.Vector;

import com.as.common.Message;

import lombok.Getter;
import lombok.Setter;

/** Several vouchers posted in one request. */
@Getter
@Setter
public class MultiVoucherRequest extends Message {

    private static final long serialVersionUID = 1L;

    private Vector<VoucherMessage> vouchers;
    private String action;
}
