/*
 * Supplies reusable mappers from an Account to its name or its id, which MessageCollectors uses to
 * build name and id collections.
 */
package com.as.client.asui.common;

import java.util.function.Function;

import com.as.common.messages.Account;

public final class ItemFunctions {
	public static Function<Account, String> nameOf() {
		return Account::getName;
	}

	public static Function<Account, Long> idOf() {
		return Account::getId;
	}
}
