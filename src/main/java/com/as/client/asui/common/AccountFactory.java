package com.as.client.asui.common;

import java.math.BigDecimal;

import com.as.common.messages.Account;

/** Makes new masters with their defaults. */
public final class AccountFactory {

    private static final AccountFactory INSTANCE = new AccountFactory();

    public static AccountFactory getInstance() {
        return INSTANCE;
    }

    /** A new active account ("A" type, created today) with zero opening balance, in the FIN module. */
    public Account createAccount() {
        Account account = new Account();
        account.setStatus("A");
        account.setAcType("A");
        account.setCreationDate(new java.util.Date());
        account.setOpeningBalance(BigDecimal.ZERO);
        account.setModuleName("FIN");
        return account;
    }

    /** A new account of this name. */
    public Account createAccount(String name) {
        Account account = createAccount();
        account.setName(name);
        return account;
    }

    /** A new item of the group in the FIN module. */
    public com.as.common.messages.ItemMaster createItem(com.as.common.messages.ItemGroup group, String name, BigDecimal unitFactor, com.as.common.ItemUnit unit, boolean taxInclusive) {
        com.as.common.messages.ItemMaster item = new com.as.common.messages.ItemMaster();
        item.setGroupId(group == null ? 0 : group.getId());
        item.setName(name);
        item.setItemName(name);
        item.setUnitFactor(unitFactor);
        item.setUnitId(unit == null ? 0 : unit.getId());
        item.setTaxInclusive(taxInclusive);
        item.setModuleName("FIN");
        return item;
    }

    /** A new item style. */
    public com.as.common.ItemStyle createStyle(String name, String remarks, String description) {
        com.as.common.ItemStyle style = new com.as.common.ItemStyle();
        style.setName(name);
        style.setRemarks(remarks);
        style.setDescription(description);
        return style;
    }

    /** A new item type. */
    public com.as.common.ItemType createType(String name, String remarks, String description) {
        com.as.common.ItemType type = new com.as.common.ItemType();
        type.setName(name);
        type.setRemarks(remarks);
        type.setDescription(description);
        return type;
    }
}
