package com.as.client.asui.common;

import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextElement;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.TextAdjustEnum;

/**
 * The Jasper design of a report table's printout: company name (and address) and title, one heading
 * and one text field per shown column of the table, in its order and in proportion to its widths,
 * and the footer columns' totals. The fields are COLUMN_0, COLUMN_1, ... (the shown columns' indexes,
 * as a JRTableModelDataSource reads them), each the cell's text. The map carries the options of the
 * "SMTablePrint" preset: Horizontal Printing (a landscape page), Word Wrap, Company Address, Print
 * Total and Page No.
 */
final class DesignBuilder {

    private static final int MARGIN = 20;

    private final JTable table;
    private final int rowHeight;
    private final int fontSize;
    private final Map<String, Boolean> options;

    DesignBuilder(ExecutableTable handler, int rowHeight, int fontSize, Map<String, Boolean> options) {
        this.table = handler.getTable();
        this.rowHeight = rowHeight;
        this.fontSize = fontSize;
        this.options = options;
    }

    /** footerColumns holds, per shown column, its total (null where the column has none). */
    JasperDesign buildDesign(String title, String companyName, Vector footerColumns) {
        boolean landscape = options.getOrDefault("Horizontal Printing", false);
        JasperDesign design = new JasperDesign();
        design.setName("TablePrint");
        design.setOrientation(landscape ? OrientationEnum.LANDSCAPE : OrientationEnum.PORTRAIT);
        design.setPageWidth(landscape ? 842 : 595);
        design.setPageHeight(landscape ? 595 : 842);
        design.setLeftMargin(MARGIN);
        design.setRightMargin(MARGIN);
        design.setTopMargin(MARGIN);
        design.setBottomMargin(MARGIN);
        int width = design.getPageWidth() - 2 * MARGIN;
        design.setColumnWidth(width);

        JRDesignBand titleBand = new JRDesignBand();
        int y = addText(titleBand, companyName, 0, 0, width, fontSize + 4, true);
        if (options.getOrDefault("Company Address", false)) {
            y = addText(titleBand, ClientSession.getInstance().buildPartyHeader(), 0, y, width, fontSize, false);
        }
        titleBand.setHeight(addText(titleBand, title, 0, y, width, fontSize + 2, true) + 4);
        design.setTitle(titleBand);

        int[] edges = columnEdges(width);
        // The "Total" word spans the columns before the first totalled one.
        int firstTotal = 1;
        while (firstTotal < table.getColumnCount() && (firstTotal >= footerColumns.size() || footerColumns.get(firstTotal) == null)) {
            firstTotal++;
        }
        JRDesignBand header = new JRDesignBand();
        JRDesignBand detail = new JRDesignBand();
        JRDesignBand totals = new JRDesignBand();
        for (int col = 0; col < table.getColumnCount(); col++) {
            int x = edges[col];
            int w = edges[col + 1] - x;
            boolean number = Number.class.isAssignableFrom(table.getColumnClass(col));
            JRDesignField field = new JRDesignField();
            field.setName("COLUMN_" + col);
            field.setValueClass(String.class);
            try {
                design.addField(field);
            } catch (JRException e) {
                throw new IllegalStateException(e);
            }
            JRDesignTextField heading = cell(x, w, literal(table.getColumnName(col)), true, number);
            heading.getLineBox().getBottomPen().setLineWidth(1f);
            header.addElement(heading);
            detail.addElement(cell(x, w, new JRDesignExpression("$F{COLUMN_" + col + "}"), false, number));

            Object total = col < footerColumns.size() ? footerColumns.get(col) : null;
            if (total != null || col == 0) {
                JRDesignTextField text = cell(x, total != null ? w : edges[firstTotal], literal(total != null ? total.toString() : "Total"), true, total != null);
                text.getLineBox().getTopPen().setLineWidth(1f);
                totals.addElement(text);
            }
        }
        header.setHeight(rowHeight);
        design.setColumnHeader(header);
        detail.setHeight(rowHeight);
        ((JRDesignSection) design.getDetailSection()).addBand(detail);
        if (options.getOrDefault("Print Total", false)) {
            totals.setHeight(rowHeight);
            design.setSummary(totals);
        }
        if (options.getOrDefault("Page No", false)) {
            JRDesignBand footer = new JRDesignBand();
            footer.addElement(cell(0, width, new JRDesignExpression("\"Page \" + $V{PAGE_NUMBER}"), false, true));
            footer.setHeight(rowHeight);
            design.setPageFooter(footer);
        }
        return design;
    }

    /** The x of each shown column's left edge (and the right edge last), in proportion to the table's widths. */
    private int[] columnEdges(int width) {
        int count = table.getColumnCount();
        int tableWidth = 0;
        for (int col = 0; col < count; col++) {
            tableWidth += table.getColumnModel().getColumn(col).getWidth();
        }
        int[] edges = new int[count + 1];
        int sum = 0;
        for (int col = 0; col < count; col++) {
            sum += table.getColumnModel().getColumn(col).getWidth();
            edges[col + 1] = tableWidth > 0 ? sum * width / tableWidth : (col + 1) * width / count;
        }
        return edges;
    }

    /** Adds the text at y, growing downwards when it needs more lines, and gives the y below its first lines. */
    private int addText(JRDesignBand band, String text, int x, int y, int width, int size, boolean bold) {
        int height = (text == null ? 1 : text.split("\n").length) * (size + 4);
        JRDesignTextField line = new JRDesignTextField();
        line.setX(x);
        line.setY(y);
        line.setWidth(width);
        line.setHeight(height);
        line.setFontSize((float) size);
        line.setBold(bold);
        line.setBlankWhenNull(true);
        line.setTextAdjust(TextAdjustEnum.STRETCH_HEIGHT);
        line.setPositionType(PositionTypeEnum.FLOAT);
        line.setExpression(literal(text));
        band.addElement(line);
        return y + height;
    }

    /** The text as a Java string literal of a Jasper expression. */
    private static JRDesignExpression literal(String text) {
        return new JRDesignExpression(text == null ? "null"
                : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"");
    }

    /** A text field of one row's height at x; with Word Wrap it grows to show all its text. */
    private JRDesignTextField cell(int x, int width, JRDesignExpression expression, boolean bold, boolean right) {
        JRDesignTextField cell = (JRDesignTextField) place(new JRDesignTextField(), x, 0, width, rowHeight, bold, right);
        cell.setExpression(expression);
        cell.setBlankWhenNull(true);
        if (options.getOrDefault("Word Wrap", false)) {
            cell.setTextAdjust(TextAdjustEnum.STRETCH_HEIGHT);
        }
        return cell;
    }

    private JRDesignTextElement place(JRDesignTextElement element, int x, int y, int width, int height, boolean bold, boolean right) {
        element.setX(x);
        element.setY(y);
        element.setWidth(width);
        element.setHeight(height);
        element.setFontSize((float) fontSize);
        element.setBold(bold);
        element.setHorizontalTextAlign(right ? HorizontalTextAlignEnum.RIGHT : HorizontalTextAlignEnum.LEFT);
        element.getLineBox().setLeftPadding(2);
        element.getLineBox().setRightPadding(2);
        return element;
    }
}
