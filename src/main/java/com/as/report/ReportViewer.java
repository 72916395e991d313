/*
 * Shows a filled JasperPrint in a non-modal dialog built on JRViewer, with the toolbar's print and
 * save buttons hidden as asked, or, through the two-argument constructor, prints it at once
 * without building a viewer. When print options ask for more than one copy, the print button's own
 * listeners are swapped for one that sends the report to a print service with a Copies attribute.
 */
package com.as.report;

import java.awt.Toolkit;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JDialog;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerToolbar;

/** Window that shows a filled report with print and save (PDF, ...) buttons, or prints it directly. */
public class ReportViewer extends JDialog {

    public ReportViewer(JasperPrint print) {
        this(true, true, print);
    }

    /** Prints the report directly, with or without the printer dialog, and shows no window. */
    public ReportViewer(JasperPrint print, boolean withPrintDialog) {
        try {
            // Prints at once and sets no content pane or size; a JRException is shown as an error
            // message with no owner window.
            JasperPrintManager.printReport(print, withPrintDialog);
        } catch (JRException e) {
            com.as.client.asui.common.DialogUtils.showError(null, "Printing failed: " + e.getMessage());
        }
    }

    /** canPrint and canSave show the print and save buttons. */
    public ReportViewer(boolean canPrint, boolean canSave, JasperPrint print) {
        this(canPrint, canSave, print, null);
    }

    /** The print button prints the copies the print options ask for. */
    public ReportViewer(boolean canPrint, boolean canSave, JasperPrint print, com.as.common.messages.PrintOptions options) {
        super((java.awt.Frame) null, false);
        // Null options or a copy count below one both give one copy; e.g. getCopies() of 0 gives
        // max(1, 0) = 1, so the viewer's normal print action is kept.
        int copies = options == null ? 1 : Math.max(1, options.getCopies());
        JRViewer viewer = new JRViewer(print) {
            @Override
            protected JRViewerToolbar createToolbar() {
                return new JRViewerToolbar(viewerContext) {
                    {
                        btnPrint.setVisible(canPrint);
                        btnSave.setVisible(canSave);
                        if (copies > 1) {
                            // Every existing listener is removed first so one click does not also
                            // run the toolbar's standard print.
                            for (java.awt.event.ActionListener l : btnPrint.getActionListeners()) {
                                btnPrint.removeActionListener(l);
                            }
                            btnPrint.addActionListener(e -> printCopies(print, copies));
                        }
                    }
                };
            }
        };
        setContentPane(viewer);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        java.awt.Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes the window to 80% of screen width and 90% of height; e.g. 1920x1080 gives
        // 1536x972.
        setSize(screen.width * 4 / 5, screen.height * 9 / 10);
        setLocationRelativeTo(null);
    }

    private void printCopies(JasperPrint print, int copies) {
        // Asks the print service for the number of copies through a Copies attribute and still
        // shows the printer dialog; failures are reported with this dialog as owner.
        HashPrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(new Copies(copies));
        SimplePrintServiceExporterConfiguration configuration = new SimplePrintServiceExporterConfiguration();
        configuration.setPrintRequestAttributeSet(attributes);
        configuration.setDisplayPrintDialog(true);
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setExporterInput(new SimpleExporterInput(print));
        exporter.setConfiguration(configuration);
        try {
            exporter.exportReport();
        } catch (JRException e) {
            com.as.client.asui.common.DialogUtils.showError(this, "Printing failed: " + e.getMessage());
        }
    }
}
