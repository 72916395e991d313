/*
 * Turns an on-screen table into a printable JasperReports document. DesignBuilder lays out a
 * design from the table and options, the JDT compiler compiles it, and the fill manager fills it
 * from the data source. Missing option keys count as false. A compile or fill failure shows an
 * error dialog and makes generatePrint return null. setIgnorePagination takes effect only if
 * called before generatePrint.
 */
package com.as.client.asui.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRCompiler;
import net.sf.jasperreports.engine.design.JRJdtCompiler;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.OrientationEnum;

public final class TableReportPrinter {

	private boolean ignorePagination;
	/**
	 * Row height and font size persist across calls, so once Display Font Size has copied a
	 * table's values, later calls without that option reuse them instead of 14 and 11.
	 */
	private int rowHeight = 14;
	private int fontSize = 11;

	public final JasperPrint generatePrint(ExecutableTable handler, JRDataSource ds, Vector footerCol, Map<String, Boolean> optionMap) {
		String reportTitle = handler.getTableListener().getReportTitle();

		String companyName = ClientSession.getInstance().getCompanyMessage().getCompanyName();
		if (optionMap.getOrDefault("Display Font Size", false)) {
			// Example: font 13 with row 14 gives 13 >= 11, so the row becomes 16; font 11 with row
			// 16 gives 11 >= 13, which is false, so the row stays 16.
			rowHeight = handler.getTable().getRowHeight();
			fontSize = handler.getTable().getFont().getSize();

			// keep the row at least 3 pixels taller than the font
			if (fontSize >= (rowHeight - 3))
				rowHeight = fontSize + 3;
		}

		DesignBuilder design = new DesignBuilder(handler, rowHeight, fontSize, optionMap);

		JasperDesign jd = design.buildDesign((reportTitle == null) ? "Report" : reportTitle, companyName, footerCol);
		JasperReport jasperReport = compileReport2(jd);
		if (jasperReport == null)
			return null;
		JasperPrint jasperPrint = fillReport(jasperReport, ds);
		if (jasperPrint == null)
			return null;
		jasperPrint.setOrientation(optionMap.getOrDefault("Horizontal Printing", false) ? OrientationEnum.LANDSCAPE : OrientationEnum.PORTRAIT);

		return jasperPrint;
	}

	public final void setIgnorePagination(boolean b) {
		ignorePagination = b;
	}

	private static JasperReport compileReport2(JasperDesign jd) {
		JasperReport jr = null;
		try {
			JRCompiler comp = new JRJdtCompiler(DefaultJasperReportsContext.getInstance());

			jr = comp.compileReport(jd);
		} catch (JRException e) {
			DialogUtils.showError(null, e.getMessage());
		}
		return jr;
	}

	private JasperPrint fillReport(JasperReport jasperReport, JRDataSource ds) {
		JasperPrint jp = null;

		try {
			Map<String, Object> map = new HashMap<>();
			// IS_IGNORE_PAGINATION is the JasperReports built-in parameter; when it is true, the
			// filled report is one continuous page rather than page-sized pieces.
			map.put("IS_IGNORE_PAGINATION", ignorePagination);

			jp = JasperFillManager.fillReport(jasperReport, map, ds);
		} catch (JRException ex) {
			ex.printStackTrace();
			DialogUtils.showError(null, ex.getMessage());
		}

		return jp;
	}
}
