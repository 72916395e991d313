package com.as.common;

/** A report row that belongs to a category: its key in the session's categories. */
public interface CategoryItem {

    long getCategoryKey();
}
