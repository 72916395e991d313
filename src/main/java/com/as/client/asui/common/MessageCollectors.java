/*
 * Turns a collection of accounts into their names or ids, in whatever collection type the caller's
 * supplier creates.
 */
package com.as.client.asui.common;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.as.common.messages.Account;

public final class MessageCollectors {
	public static <C extends Collection<String>> C toNames(Collection<Account> items,Supplier<C> supplier){
		return collectMapped(items,ItemFunctions.nameOf(),supplier);
	}
	public static <C extends Collection<Long>> C toIds(Collection<Account> items,Supplier<C> supplier){
		return collectMapped(items,ItemFunctions.idOf(),supplier);
	}

	static <T, R, C extends Collection<R>> C collectMapped(Collection<T> items, Function<T, R> mapper,
			Supplier<C> supplier) {
		// A null items or mapper gives a new empty collection, and a null supplier gives null;
		// null elements are skipped, so toIds of [id 5, null, id 7] into an ArrayList gives [5,
		// 7].
		if (items == null || mapper == null || supplier == null) {
			return supplier != null ? supplier.get() : null;
		}
		return items.stream().filter(Objects::nonNull).map(mapper).collect(Collectors.toCollection(supplier));
	}
}
