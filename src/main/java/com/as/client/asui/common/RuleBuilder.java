package com.as.client.asui.common;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

/** Builds an HTML table (tool tips, cards) from rows and one value function per column. */
public final class RuleBuilder<T> {

    private String[] headers = new String[0];
    private boolean showHeader;
    private String title;
    private Collection<T> rows = Collections.emptyList();
    private Function<? super T, ?>[] columns;

    public static RuleBuilder<Object> create() {
        return new RuleBuilder<>();
    }

    public RuleBuilder<T> headers(String... names) {
        headers = names;
        return this;
    }

    /** A bold heading above the table. */
    public RuleBuilder<T> title(String text) {
        title = text;
        return this;
    }

    public RuleBuilder<T> showHeader(boolean show) {
        showHeader = show;
        return this;
    }

    /** The rows of the table; the columns are then functions of these rows. */
    public <R> RuleBuilder<R> rows(Collection<R> items) {
        RuleBuilder<R> b = new RuleBuilder<>();
        b.headers = headers;
        b.showHeader = showHeader;
        b.title = title;
        b.rows = items == null ? Collections.emptyList() : items;
        return b;
    }

    @SafeVarargs
    public final RuleBuilder<T> columns(Function<? super T, ?>... values) {
        columns = values;
        return this;
    }

    /** The table; a null value is an empty cell. */
    public String build() {
        StringBuilder sb = new StringBuilder("<html>").append(title == null ? "" : "<b>" + title + "</b>").append("<table border='1'>");
        if (showHeader && headers.length > 0) {
            sb.append("<tr>");
            for (String h : headers) {
                sb.append("<th>").append(h).append("</th>");
            }
            sb.append("</tr>");
        }
        for (T row : rows) {
            sb.append("<tr>");
            for (Function<? super T, ?> column : columns) {
                Object value = column.apply(row);
                sb.append("<td>").append(value == null ? "" : value).append("</td>");
            }
            sb.append("</tr>");
        }
        return sb.append("</table></html>").toString();
    }
}
