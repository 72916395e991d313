package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

import com.as.common.messages.Account;
import com.as.common.messages.AccountReportParams;
import com.as.common.messages.FlowAnalysisParams;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.PerformanceReportParams;
import com.as.interfaces.ReportView;

/**
 * Report view that can live in a window, a dialog or a tab. Which host field is set decides how
 * closeReport ends it. Data, titles and printing are handled by the report from loadReport.
 */
public class ReportPanel extends JPanel implements ReportView {

    private TopComponent topComponent;
    com.as.interfaces.UiFiles.ReportData report;
    
    private JDialog dialog;
    private String reportName;
	private JTabbedPane tabbedPane;
    
    private JButton printButton;
    private JButton closeButton;
    
    private ExecutableTable reportTable;
    JCheckBox zeroBalanceCheckBox;
    JComboBox printTypeCombo;
    private JLabel warningLabel; 
    private JLabel infoLabel;
    private JPanel borderPanel;
    
    private ReportSidePanel sidePanel;

    /**
     * Builds the shared layout. The zero-balance checkbox and both labels start hidden, and
     * callers show them per report through the getters.
     */
    public ReportPanel() {
    	borderPanel=new JPanel();
        printButton = new JButton();
        closeButton = new JButton();
        reportTable = new ExecutableTable();
        printTypeCombo = new JComboBox();
        zeroBalanceCheckBox = new JCheckBox();
        warningLabel = new JLabel();
        infoLabel = new JLabel();
        sidePanel=new ReportSidePanel(reportTable);

        printButton.setText(org.openide.util.NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.btnPrint.text")); // NOI18N
        printButton.addActionListener(new PrintButtonListener(this));

        closeButton.setText(org.openide.util.NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.btnClose.text")); // NOI18N
        closeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        closeButton.addActionListener(new ActionDelegateListener(this));

        printTypeCombo.setBackground(new Color(255, 255, 204));
        printTypeCombo.setToolTipText(NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.combPrintType.toolTipText")); // NOI18N
        printTypeCombo.addMouseMotionListener(new ComboMotionListener(this));
        printTypeCombo.addActionListener(new PrintTypeListener(this));

        zeroBalanceCheckBox.setText(org.openide.util.NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.chkZeroBal.text")); // NOI18N
        zeroBalanceCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        zeroBalanceCheckBox.addActionListener(new ZeroBalanceListener(this));

        warningLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        warningLabel.setForeground(new java.awt.Color(153, 0, 0));
        warningLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        warningLabel.setText(org.openide.util.NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.jLabel1.text_1")); // NOI18N
        warningLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        warningLabel.setHorizontalTextPosition(SwingConstants.LEADING);

        infoLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        infoLabel.setForeground(new java.awt.Color(0, 0, 153));
        infoLabel.setText(org.openide.util.NbBundle.getMessage(ReportPanel.class, "Asui_Report_Panel.jLabel2.text")); // NOI18N
        

        GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        borderPanelLayout.setHorizontalGroup(
            borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(zeroBalanceCheckBox, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(infoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(warningLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(printTypeCombo, 0, 160, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1))
            .addComponent(reportTable, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)
        );
        borderPanelLayout.setVerticalGroup(
            borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, borderPanelLayout.createSequentialGroup()
                .addComponent(reportTable, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(zeroBalanceCheckBox, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeButton)
                    .addComponent(printButton)
                    .addComponent(warningLabel)
                    .addComponent(printTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(infoLabel)))
        );
        
        // Keeps Print and Close the same height whatever their text.
        borderPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {closeButton, printButton});
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            		.addComponent(borderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            		.addPreferredGap(ComponentPlacement.RELATED)
            		.addComponent(sidePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );
        // The side panel's minimum height of 0 lets it shrink with the window instead of forcing
        // the panel taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(borderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sidePanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );

        zeroBalanceCheckBox.setVisible(false);
        warningLabel.setVisible(false);
        infoLabel.setVisible(false);
        new ButtonBinder(this, closeButton, printButton);

        // The side panel shows only in touch-screen sessions, and onMessage refreshes it under the
        // same check.
        if(ClientSession.getInstance().isTouchScreen()) {
            sidePanel.setVisible(true);
        }
        else {
        	sidePanel.setVisible(false);
        }
    }

    public ReportPanel(TopComponent topComponent) {
        this();
        this.topComponent = topComponent;
    }

    public ReportPanel(JDialog dialog) {
        this();
        this.dialog = dialog;
    }

    /**
     * Inside a tabbed pane the close button is hidden, so onClose cannot be reached from this
     * panel's button.
     */
    public ReportPanel(JTabbedPane tabbedPane) {
        this(); 
        this.tabbedPane = tabbedPane;
        closeButton.setVisible(false);
    }

    /**
     * Must run before any message or print action, since those call report directly and it stays
     * null until here.
     */
    public final void loadReport(String name) {
        reportName = name;
        report = ClientSession.getInstance().createReportPanel(name, this);
        // Sets the title border only for a non-empty title, otherwise the border is left as it
        // was.
        if (report.getReportTitle() != null && report.getReportTitle().length()>0)
            borderPanel.setBorder(ClientSession.getInstance().getTitleBorder(report.getReportTitle()));
        ComboBoxModel types;
        // When the report gives no print types, the table's two printings are offered, so index 0
        // always exists to select.
        if ((types = report.getPrintTypes()) == null)
            types = new DefaultComboBoxModel(new String[]{"Only Vertical table printing (Ctrl+P)", "Horizontal table printing (Alt+Shift+P)"}); // NOI18N
        printTypeCombo.setModel(types);
        printTypeCombo.setSelectedIndex(0);
    }

    /**
     * Never returns null; gives "" before loadReport.
     */
    public final String getReportName() {
        return reportName!=null?reportName:"";
    }

    public final JCheckBox getZeroBalanceCheckBox() {
        return zeroBalanceCheckBox;
    }

    public final JButton getTableButton() {
        return reportTable.getButton();
    }

    @Override
    public final void onPrint(ActionEvent evt) {
    	// Remembers the chosen entry per report under reportName + "combPrint", and onMessage
    	// restores it.
    	com.as.common.utils.AppPreferences.getInstance().put(this.reportName + "combPrint", printTypeCombo.getSelectedIndex());
        // Matching is by visible text. A "Submit" button always goes to the report, and the two
        // fixed entries only switch the table's print mode (1 vertical, 2 horizontal). Renaming
        // any of these strings changes which path runs.
        if (printButton.getText().equals("Submit")) // NOI18N
            report.print(printTypeCombo.getSelectedIndex());
        else if(printTypeCombo.getSelectedItem().toString().equals("Only Vertical table printing (Ctrl+P)")) // NOI18N
            reportTable.setPrintMode(1);
        else if(printTypeCombo.getSelectedItem().toString().equals("Horizontal table printing (Alt+Shift+P)")) // NOI18N
            reportTable.setPrintMode(2);
        else {
            // Any other entry is printed by the report, which gets the combo index.
            report.print(printTypeCombo.getSelectedIndex());
            printButton.setEnabled(true);
        }
    }

    @Override
    public final void onClose(ActionEvent evt) {
        int choice;
        // Closes only when the user confirms with OK.
        if ((choice=DialogUtils.showConfirm(this,"Do you want to close this form ","Cancel")) == JOptionPane.OK_OPTION)
            closeReport();
    }

    public final void closeReport() {
        if (topComponent instanceof AsuiReportPanelTopComponent) {
            ((AsuiReportPanelTopComponent) topComponent).getController().removeReport(reportName);
            reportTable.saveColumnSettings(report);
            topComponent.close();
        }
        else if(topComponent!=null) {
            topComponent.close();
        }
        else {
            dialog.dispose();
            if(reportName!=null)
            	 ClientSession.getInstance().removeOpenDialog(reportName);
        }
    }

    /**
     * Renames the host window for some message types before the report handles the message. These
     * branches need topComponent to be set.
     */
    public final void onMessage(com.as.common.Message message) {
        // Report types are compared after trim. Only positive account ids are looked up, and the
        // window takes that account's name from the session entries.
        if (message instanceof PerformanceReportParams && (((PerformanceReportParams)message).getReportType().trim().equals("A") // NOI18N
                || ((PerformanceReportParams)message).getReportType().trim().equals("A_Virtual") // NOI18N
                || ((PerformanceReportParams)message).getReportType().trim().equals("AStacRes")) && ((PerformanceReportParams)message).getAccountId() > 0 ) // NOI18N
            topComponent.setName(((Account)ClientSession.getInstance().getEntriesById().get(((PerformanceReportParams)message).getAccountId())).getName());
        if (message instanceof PerformanceReportParams && ((PerformanceReportParams)message).getReportType().trim().equals("GAB_SELFI") // NOI18N
                && ((PerformanceReportParams)message).getAccountId() > 0 )
            topComponent.setName(((PerformanceReportParams)message).getOldName());
        if (message instanceof AccountReportParams && ((AccountReportParams)message).getReportType().trim().equals("MA") // NOI18N
                && ((AccountReportParams)message).getAccountId() > 0 )
            topComponent.setName(((Account)ClientSession.getInstance().getEntriesById().get(((AccountReportParams)message).getAccountId())).getName());
        // Import forms use their own form name as title, except SODel and PODel.
        if (message instanceof ImportRequest && ((ImportRequest)message).getFormName() != null
                && !((ImportRequest)message).getFormName().equals("SODel")
                && !((ImportRequest)message).getFormName().equals("PODel") )
            topComponent.setName(((ImportRequest)message).getFormName());
        // Known flow types map to fixed titles; any other type leaves the name alone.
        if (message instanceof FlowAnalysisParams && ((FlowAnalysisParams)message).getFlowType().trim().equals("ItemSale")) // NOI18N
            topComponent.setName("Flow Analysis on Sale"); // NOI18N
        else if (message instanceof FlowAnalysisParams && ((FlowAnalysisParams)message).getFlowType().trim().equals("ItemChallan")) // NOI18N
            topComponent.setName("Flow Analysis on Challan"); // NOI18N
        else if (message instanceof FlowAnalysisParams && ((FlowAnalysisParams)message).getFlowType().trim().equals("ItemPur")) // NOI18N
            topComponent.setName("Flow Analysis on Purchase"); // NOI18N
        System.out.println("Report = " + report);
        report.handleMessage(message);
        if(ClientSession.getInstance().isTouchScreen()) {
            sidePanel.refresh();
        }
        // Restoring runs after the report has handled the message, so its print types are in
        // place. A stored index out of range makes setSelectedIndex throw, and the first entry is
        // chosen.
        try {
        	printTypeCombo.setSelectedIndex(com.as.common.utils.AppPreferences.getInstance().get(this.reportName + "combPrint",0));
        } catch (Exception ex) {
        	printTypeCombo.setSelectedIndex(0);
        }
    }
    
    public final ExecutableTable getReportTable(){
        return reportTable;
    }
    
    public final TopComponent getTopComponent() {
        return topComponent;
    }
    
    /**
     * Needs a host that is an AsuiReportPanelTopComponent, since any other type fails the cast.
     * The report is removed from its controller before the window closes.
     */
    public final void closeWindow(){
        ((AsuiReportPanelTopComponent) topComponent).getController().removeReport(reportName);
        topComponent.close();
    }
    
    public final void setBorderTitle(String title) {
        borderPanel.setBorder(ClientSession.getInstance().getTitleBorder(title));
    }
    
	public final JButton getPrintButton() {
		return printButton;
	}

	public final JComboBox getPrintTypeCombo() {
		return printTypeCombo;
	}

	public final JLabel getWarningLabel() {
		return warningLabel;
	}

	public final JLabel getInfoLabel() {
		return infoLabel;
	}

	public final JDialog getDialog() {
		return dialog;
	}

	void onPrintTypeChanged(ActionEvent evt) {
		printTypeCombo.getSelectedIndex();
		report.printTypeChanged();
	}

	/**
	 * Passes the checkbox state to the report on every click.
	 */
	void onZeroBalanceChanged(ActionEvent evt) {
		report.setZeroBalance(zeroBalanceCheckBox.isSelected());
	}
}
