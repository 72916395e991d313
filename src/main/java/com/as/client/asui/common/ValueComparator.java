/*
 * Orders LineItem objects by name using String natural ordering; other object types fail the cast.
 */
package com.as.client.asui.common;

import java.util.Comparator;

import com.as.common.LineItem;

final class ValueComparator implements Comparator{

	@Override
	public final int compare(Object a, Object b) {

		return((LineItem)a).getName().compareTo(((LineItem)b).getName());
	}
}
