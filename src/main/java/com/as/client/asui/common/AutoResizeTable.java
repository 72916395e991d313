/*
 * A JTable subclass that watches mouse presses on another table's header and, on each press, picks
 * that table's auto-resize mode by comparing the scroll pane's viewport width with the table's
 * preferred width. Its sizing and scrolling overrides answer from the wrapped table and scroll
 * pane, not from its own state. After each press the optional refresher runs refreshWidths, then
 * refreshLayout.
 */
package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

public final class AutoResizeTable extends JTable implements MouseListener {

	private JScrollPane scrollPane;
	private JTable table;
	private ExecutableTable columnRefresher;

	/**
	 * The listener is added to the wrapped table's header here and is never removed in this class,
	 * so every header press reaches mousePressed.
	 */
	public AutoResizeTable(ExecutableTable columnRefresher, JScrollPane scrollPane, JTable table) {
		this.scrollPane = scrollPane;
		this.table = table;
		this.columnRefresher = columnRefresher;

		table.getTableHeader().addMouseListener(this);
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		// Empty
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Example: a viewport of 800 and a preferred width of 600 give AUTO_RESIZE_LAST_COLUMN, so
		// the last column takes the spare 200. A viewport of 500 gives AUTO_RESIZE_OFF, so columns
		// keep their widths and the horizontal scroll bar can appear.
		if (scrollPane.getViewport().getWidth() > table.getPreferredSize().width) {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setIgnoreRepaint(true);
		} else {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setIgnoreRepaint(true);
		}

		// A null refresher is allowed and only skips this step; widths are refreshed before the
		// layout.
		if (columnRefresher != null) {
			columnRefresher.refreshWidths();
			columnRefresher.refreshLayout();
		}
	}

	@Override
	public final Dimension getPreferredScrollableViewportSize() {
		return table.getPreferredScrollableViewportSize();
	}

	@Override
	public final int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return table.getScrollableUnitIncrement(visibleRect, orientation, direction);
	}

	@Override
	public final int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return table.getScrollableBlockIncrement(visibleRect, orientation, direction);
	}

	/**
	 * Returns true only while the wrapped table sits in a viewport and is narrower than it, so a
	 * narrow table is stretched to fill; an equal or wider table scrolls horizontally.
	 */
	@Override
	public final boolean getScrollableTracksViewportWidth() {
		if (table.getParent() instanceof JViewport) {
			if (table.getWidth() < scrollPane.getViewport().getWidth()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public final Dimension getPreferredSize() {
		// When the viewport is wider than the table's preferred width, the minimum size is
		// reported instead.
		if (table.getParent() instanceof JViewport
				&& scrollPane.getViewport().getWidth() > table.getPreferredSize().width) {
			return table.getMinimumSize();
		} else {
			return table.getPreferredSize();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Empty
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		// Empty
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		// Empty
	}

}
