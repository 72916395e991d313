/*
 * Holds the field-type tally of one class for the class finder report: its id and class, one
 * counter for each tracked type, a counter for array fields, and a counter plus the names of all
 * other types. Counters start at zero and the report's adders raise them in place; toString lists
 * every value.
 */
package com.as.client.asui.common;

final class DataTypeInfo {
	int classId;
	Class clazz;
	int doubleCount;
	int floatCount;
	int longCount;
	int integerCount;
	int shortCount;
	int characterCount;
	int byteCount;
	int booleanCount;
	int stringCount;
	int bigDecimalCount;
	int dateCount;
	int sqlDateCount;
	int timestampCount;
	int vectorCount;
	int arrayListCount;
	int hashtableCount;
	int hashMapCount;
	/**
	 * Counts array-typed fields of any element type; these never reach the per-type counters.
	 */
	int arrayFieldCount;
	int otherCount;
	/**
	 * Stays null until the first untracked type is added; each addition then appends the simple
	 * name and a semicolon, so two untracked fields of type Foo give "Foo;Foo;".
	 */
	String otherTypeNames;

	public DataTypeInfo(int classId, Class clazz) {
		this.classId = classId;
		this.clazz = clazz;
	}

	@Override
	public final String toString() {
		return "DataType{" +
				"id=" + classId +
				", clazz=" + clazz +
				", doubleCount=" + doubleCount +
				", floatCount=" + floatCount +
				", longCount=" + longCount +
				", integerCount=" + integerCount +
				", shortCount=" + shortCount +
				", characterCount=" + characterCount +
				", byteCount=" + byteCount +
				", booleanCount=" + booleanCount +
				", stringCount=" + stringCount +
				", bigDecimalCount=" + bigDecimalCount +
				", dateCount=" + dateCount +
				", sqlDateCount=" + sqlDateCount +
				", timestampCount=" + timestampCount +
				", vectorCount=" + vectorCount +
				", arrayListCount=" + arrayListCount +
				", hashtableCount=" + hashtableCount +
				", hashMapCount=" + hashMapCount +
				", arrayFieldCount=" + arrayFieldCount +
				", otherCount=" + otherCount +
				", otherTypeNames=" + otherTypeNames +
				'}';
	}
}
