package com.as.client.asui.common;

import java.math.BigDecimal;

import com.as.common.messages.Account;

/** Makes new masters with their defaults. */
public final class AccountFactory {

    private static final AccountFactory INSTANCE = new AccountFactory();

    public static AccountFactory getInstance() {
        return INSTANCE;
    }

    /** A new active account with zero opening balance, in the FIN module. */
    public Account createAccount() {
        Account account = new Account();
        account.setStatus("A");
        account.setOpeningBalance(BigDecimal.ZERO);
        account.setModuleName("FIN");
        return account;
    }
}
