/*
 * Shows the startup dashboard: a tabbed area that opens with a sales summary chart, next to a
 * column of buttons that each build a report request and send it through the shared ClientSession.
 * setData takes an incoming PerformanceReportParams and picks one of four lazily created
 * ReportPanel fields by report type and top flag. It moves that panel's tab to the end with a
 * fresh TabHeader, then selects the tab by scanning tab titles. One instance is kept in a static
 * field: getDefault creates it, findInstance prefers the window system's copy, and componentClosed
 * clears the static field so the next request builds a new window.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.logging.Logger;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class StartupWindowTopComponent extends TopComponent {

    /**
     * Created near the end of the constructor, after the resize listener is registered, which is
     * why formComponentResized checks it for null.
     */
    SalesChartPanel salesChartPanel = null;
    /**
     * Created on the first Reorder Report click and reused for every click after that.
     */
    ReportPanel reorderPanel;
    /**
     * Set by getDefault and reset to null by componentClosed.
     */
    private static StartupWindowTopComponent defaultInstance;
    ClientSession appContext;
    private DateFormatter dateHelper;
    /**
     * These four panels start null. setData creates each one once and reuses it for later reports
     * of the same kind.
     */
    private ReportPanel fastAccountPanel;
    private ReportPanel fastItemPanel;
    private ReportPanel slowAccountPanel;
    private ReportPanel slowItemPanel;
    private javax.swing.JPanel startupPanel;
    private javax.swing.JButton btnDelayedBatches;
    private javax.swing.JButton btnPendingOrder;
    private javax.swing.JButton btnReminder;
    private javax.swing.JButton btnReorder;
    private javax.swing.JButton btnSlowAccount;
    private javax.swing.JButton btnSlowItem;
    private javax.swing.JButton btnTopAccount;
    private javax.swing.JButton btnTopItem;
    private javax.swing.JButton btnTrackLots;
    private javax.swing.JButton btnUnAccepted;
    private javax.swing.JButton btnUnAdjustedAccount;
    private javax.swing.JCheckBox chkShowStartup;
    javax.swing.JTabbedPane tabbedPane;

    /**
     * Reads the session and its settings object first, then builds every widget before wiring
     * listeners and layout. Each button gets its own listener object from the lettered set, and
     * the letters follow the wiring below rather than creation order: C goes to the pending-order
     * button, not to the third button created.
     */
    private StartupWindowTopComponent() {
        super();
        this.appContext = ClientSession.getInstance();
        dateHelper = appContext.getSettingsObject();

        startupPanel = new javax.swing.JPanel();
        btnReorder = new javax.swing.JButton();
        btnTrackLots = new javax.swing.JButton();
        tabbedPane = new javax.swing.JTabbedPane();
        btnTopAccount = new javax.swing.JButton();
        btnSlowAccount = new javax.swing.JButton();
        btnTopItem = new javax.swing.JButton();
        btnSlowItem = new javax.swing.JButton();
        btnPendingOrder = new javax.swing.JButton();
        btnDelayedBatches = new javax.swing.JButton();
        btnReminder = new javax.swing.JButton();
        btnUnAccepted = new javax.swing.JButton();
        chkShowStartup = new javax.swing.JCheckBox();
        btnUnAdjustedAccount = new javax.swing.JButton();

        // Registered before salesChartPanel exists, so a resize event that arrives earlier finds
        // the chart field still null.
        addComponentListener(new StartupResizeListener(this));

        startupPanel.setBackground(new java.awt.Color(255, 255, 255));
        startupPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.StartupPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 11), new java.awt.Color(0, 0, 102))); // NOI18N

        btnReorder.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnReorder, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnReorder.text")); // NOI18N
        btnReorder.addActionListener(new StartupActionListenerA(this));

        btnTrackLots.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnTrackLots, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnTrackLots.text")); // NOI18N
        btnTrackLots.addActionListener(new StartupActionListenerB(this));

        tabbedPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        btnTopAccount.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnTopAccount, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnTopAc.text")); // NOI18N
        btnTopAccount.addActionListener(new StartupActionListenerD(this));

        btnSlowAccount.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnSlowAccount, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnSlowAC.text")); // NOI18N
        btnSlowAccount.addActionListener(new StartupActionListenerE(this));

        btnTopItem.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnTopItem, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnTopItem.text")); // NOI18N
        btnTopItem.addActionListener(new StartupActionListenerF(this));

        btnSlowItem.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnSlowItem, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnSlowItem.text")); // NOI18N
        btnSlowItem.addActionListener(new StartupActionListenerG(this));

        btnPendingOrder.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnPendingOrder, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnPendingOrder.text")); // NOI18N
        btnPendingOrder.addActionListener(new StartupActionListenerC(this));

        btnDelayedBatches.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnDelayedBatches, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnDelayedBatches.text")); // NOI18N
        btnDelayedBatches.addActionListener(new StartupActionListenerH(this));

        btnReminder.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnReminder, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnReminder.text")); // NOI18N
        btnReminder.addActionListener(new StartupActionListenerI(this));

        btnUnAccepted.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnUnAccepted, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnUnAccepted.text")); // NOI18N
        btnUnAccepted.addActionListener(new StartupActionListenerJ(this));

        chkShowStartup.setBackground(new java.awt.Color(255, 255, 255));
        org.openide.awt.Mnemonics.setLocalizedText(chkShowStartup, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.chkShowStartup.text")); // NOI18N
        chkShowStartup.addActionListener(new StartupActionListenerK(this));

        btnUnAdjustedAccount.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnUnAdjustedAccount, org.openide.util.NbBundle.getMessage(StartupWindowTopComponent.class, "StartupWindowTopComponent.btnUnAdjustedAccount.text")); // NOI18N
        btnUnAdjustedAccount.addActionListener(new StartupActionListenerL(this));

        javax.swing.GroupLayout startupPanelLayout = new javax.swing.GroupLayout(startupPanel);
        startupPanel.setLayout(startupPanelLayout);
        // Horizontally the tab pane takes all extra width (preferred 345, unbounded maximum). The
        // buttons sit in a trailing-aligned column fixed at 151 pixels, with the checkbox at 123
        // and the unadjusted-account button at its own preferred width.
        startupPanelLayout.setHorizontalGroup(
                startupPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(startupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(startupPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(btnReminder, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(chkShowStartup, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnTrackLots, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnDelayedBatches, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnReorder, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnTopAccount, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnSlowAccount, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnTopItem, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnSlowItem, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnUnAdjustedAccount, javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(btnPendingOrder, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(btnUnAccepted, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // Vertically the tab pane spans the full height. The column stacks the checkbox and the
        // reminder, reorder, account, item, unadjusted, pending and unaccepted buttons, then a
        // fixed 39-pixel gap sets the delayed-batches and track-lots pair apart, and a closing gap
        // that can grow from 0 takes any extra height.
        startupPanelLayout.setVerticalGroup(
                startupPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(startupPanelLayout.createSequentialGroup().addContainerGap().addGroup(startupPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(tabbedPane).addGroup(startupPanelLayout.createSequentialGroup().addComponent(chkShowStartup, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnReminder).addGap(5, 5, 5).addComponent(btnReorder).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnTopAccount).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnSlowAccount).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnTopItem).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnSlowItem).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnUnAdjustedAccount).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnPendingOrder).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnUnAccepted).addGap(39, 39, 39).addComponent(btnDelayedBatches).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnTrackLots).addGap(0, 77, Short.MAX_VALUE))).addContainerGap()));

        // The startup panel fills this component in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(startupPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(startupPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        setName("Startup Window");
        setToolTipText("Startup Window");

        StartupWindowTopComponent s = this;

        // Clears any tabs so the summary chart always ends up at index 0. Later report tabs are
        // appended after it, so the fallback index 1 used by the title scans points at the tab
        // just after Summary.
        s.tabbedPane.removeAll();
        s.salesChartPanel = new SalesChartPanel();
        s.tabbedPane.setFont(new java.awt.Font("Lucida Grande", 1, 11));
        s.tabbedPane.add(s.salesChartPanel);
        System.out.println("---->" + s.tabbedPane.getTabCount());
        // The chart is the only tab at this point, so this labels index 0 with a Summary header.
        // The title scans cast every tab component to TabHeader, so every tab needs one.
        if (s.tabbedPane.getTabCount() > 0) {
            s.tabbedPane.setTabComponentAt(s.tabbedPane.getTabCount() - 1, new TabHeader(s.tabbedPane, "Summary"));
        }
        // Loads the chart contents once at construction; later updates arrive through
        // setDataForSaleChart.
        s.salesChartPanel.load();
    }

    /**
     * Handles only TOP_ACCOUNTS and TOP_ITEMS, with surrounding spaces trimmed; a null message or
     * any other type leaves the tabs untouched. isTop picks the fast panel and false picks the
     * slow one. For example, a TOP_ITEMS message with isTop false lands in slowItemPanel under the
     * title Slow Item.
     */
    public void setData(
            final com.as.common.messages.PerformanceReportParams msg) {
        if (msg != null && msg.getReportType().trim().equals("TOP_ACCOUNTS")) {
            String s;
            /* Fast Account */
            if (msg.isTop()) {
                s = "Fast Account";
                if (this.fastAccountPanel == null) {
                    this.fastAccountPanel = new ReportPanel(tabbedPane);
                }

                // JTabbedPane removes a component that is already a tab before inserting it, so a
                // panel reused from an earlier report moves to the last position rather than
                // appearing twice. With tabs Summary, Fast Account, Slow Item, another
                // fast-account report leaves Summary, Slow Item, Fast Account.
                this.tabbedPane.add(this.fastAccountPanel);
                if (tabbedPane.getTabCount() > 0) {
                    // A new header is made on each call and placed at the last index, where add
                    // just put the panel.
                    tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabHeader(this.tabbedPane, s));
                } else {
                    tabbedPane.setTabComponentAt(0, new TabHeader(this.tabbedPane, s));
                }

                this.fastAccountPanel.setName(s);
                // The same title string is the component name, the loadReport argument and the
                // header text that the scan below searches for.
                this.fastAccountPanel.loadReport(s);
                this.fastAccountPanel.onMessage(msg);


            } /* Slow Account */ else {

                s = "Slow Account";
                if (this.slowAccountPanel == null) {
                    this.slowAccountPanel = new ReportPanel(tabbedPane);
                }

                this.tabbedPane.add(this.slowAccountPanel);
                if (tabbedPane.getTabCount() > 0) {
                    tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabHeader(this.tabbedPane, s));
                } else {
                    tabbedPane.setTabComponentAt(0, new TabHeader(this.tabbedPane, s));
                }
                this.slowAccountPanel.setName(s);
                this.slowAccountPanel.loadReport(s);
                this.slowAccountPanel.onMessage(msg);

            }

            // Finds the first tab whose header title equals s; if none matches, idx stays 1. Each
            // title belongs to one panel, and re-adding moves the tab rather than copying it, so
            // the match is the tab just appended, e.g. index 3 when four tabs are open.
            int idx = 1;
            for (int i = 0; i < this.tabbedPane.getTabCount(); i++) {
                TabHeader tab = (TabHeader) this.tabbedPane.getTabComponentAt(i);
                System.out.println("--------->" + tab.getTitle());
                if (tab.getTitle().equals(s)) {
                    idx = i;
                    break;
                }
            }
            this.tabbedPane.setSelectedIndex(idx);
            // Selects and focuses the report, then sets the tooltip on that same index.
            this.tabbedPane.getComponentAt(idx).requestFocus();
            this.tabbedPane.setToolTipTextAt(idx, "This is Account Performance Report");
        } /*  Item Performance Report */ else if (msg != null && msg.getReportType().trim().equals("TOP_ITEMS")) {
            // Mirrors the account branch, using fastItemPanel and slowItemPanel with the titles
            // Fast Item and Slow Item.
            String s;

            /* Fast Item */
            if (msg.isTop()) {
                s = "Fast Item";
                if (this.fastItemPanel == null) {
                    this.fastItemPanel = new ReportPanel(tabbedPane);
                }

                this.tabbedPane.add(this.fastItemPanel);
                if (tabbedPane.getTabCount() > 0) {
                    tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabHeader(this.tabbedPane, s));
                } else {
                    tabbedPane.setTabComponentAt(0, new TabHeader(this.tabbedPane, s));
                }
                this.fastItemPanel.setName(s);
                this.fastItemPanel.loadReport(s);
                this.fastItemPanel.onMessage(msg);

            } /* Slow Item */ else {
                s = "Slow Item";
                if (this.slowItemPanel == null) {
                    this.slowItemPanel = new ReportPanel(tabbedPane);
                }

                this.tabbedPane.add(this.slowItemPanel);
                if (tabbedPane.getTabCount() > 0) {
                    tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabHeader(this.tabbedPane, s));
                } else {
                    tabbedPane.setTabComponentAt(0, new TabHeader(this.tabbedPane, s));
                }
                this.slowItemPanel.setName(s);
                this.slowItemPanel.loadReport(s);
                this.slowItemPanel.onMessage(msg);

            }
            // Same title scan as the account branch, with the same fallback to index 1.
            int idx = 1;
            for (int i = 0; i < this.tabbedPane.getTabCount(); i++) {
                TabHeader tab = (TabHeader) this.tabbedPane.getTabComponentAt(i);
                System.out.println("--------->" + tab.getTitle());
                if (tab.getTitle().equals(s)) {
                    idx = i;
                    break;
                }
            }
            this.tabbedPane.setSelectedIndex(idx);
            this.tabbedPane.getComponentAt(idx).requestFocus();
            this.tabbedPane.setToolTipTextAt(idx, "This is Item Perfomance Report");
        }

    }

    /**
     * Forwards the flag straight to the summary chart, which the constructor has already created
     * and nothing resets.
     */
    public void setDataForSaleChart(com.as.common.messages.FlagUpdateRequest flag) {
        this.salesChartPanel.updateData(flag);
    }

    /**
     * Gets the singleton instance, creating it if needed.
     */
    public static synchronized StartupWindowTopComponent getDefault() {
        // Creates the window on first use. After componentClosed clears the field, the next call
        // builds a new one that has only the Summary tab.
        if (defaultInstance == null) {
            defaultInstance = new StartupWindowTopComponent();
        }
        return defaultInstance;
    }

    /**
     * Obtain the StartupWindowTopComponent instance.
     */
    public static synchronized StartupWindowTopComponent findInstance() {
        // Looks up the window by the same ID that preferredID returns. Any result that is not an
        // instance of this class, including no window at all, logs a warning and falls back to the
        // singleton.
        TopComponent win = WindowManager.getDefault().findTopComponent("StartupWindowTopComponent");
        if (win instanceof StartupWindowTopComponent) {
            return (StartupWindowTopComponent) win;
        }
        Logger.getLogger(StartupWindowTopComponent.class.getName()).warning(
                "Cannot find StartupWindowTopComponent component. It will not be located properly in the window system.");
        return getDefault();
    }


    @Override
    public int getPersistenceType() {
        // The window system does not save or restore this window between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Clearing the static field drops this instance as the singleton, so a later getDefault
        // call, or the findInstance fallback, builds a fresh window instead of reusing this one
        // with its old tabs.
        close();
        defaultInstance = null;
    }


    /**
     * Replaces this in the object stream.
     */
    @Override
    public Object writeReplace() {
        // When serialized, a StartupWindowResolver is written in place of this component.
        return new StartupWindowResolver();
    }

    @Override
    protected String preferredID() {
        return "StartupWindowTopComponent";
    }

    /**
     * Sets the show-at-startup checkbox to match the argument. setSelected does not fire the
     * checkbox's action listener.
     */
    public void check(boolean check) {
        if (check == true) {
            this.chkShowStartup.setSelected(true);
        } else {
            this.chkShowStartup.setSelected(false);
        }
    }

    /**
     * Rescales the chart to the new size. The null check covers resize events delivered before the
     * constructor creates the chart.
     */
    void formComponentResized(ComponentEvent evt) {
        if (this.salesChartPanel != null) {
            this.salesChartPanel.resizeChart();
        }
    }

    /**
     * Opens the reorder report locally instead of sending a request. The panel is created once and
     * re-added so its tab moves to the end, gets a fresh Reorder Report header, and is named and
     * loaded. It is then found by title, selected and focused exactly as in setData.
     */
    void btnReorderActionPerformed(ActionEvent evt) {
        if (this.reorderPanel == null) {
            this.reorderPanel = new ReportPanel(this.tabbedPane);
        }

        this.tabbedPane.add(this.reorderPanel);
        if (tabbedPane.getTabCount() > 0) {
            tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabHeader(this.tabbedPane, "Reorder Report"));
        } else {
            tabbedPane.setTabComponentAt(0, new TabHeader(this.tabbedPane, "Reorder Report"));
        }
        this.reorderPanel.setName("Reorder Report");
        this.reorderPanel.loadReport("Reorder Report");

        int idx = 1;
        for (int i = 0; i < this.tabbedPane.getTabCount(); i++) {
            TabHeader tab = (TabHeader) this.tabbedPane.getTabComponentAt(i);
            System.out.println("--------->" + tab.getTitle());
            if (tab.getTitle().equals("Reorder Report")) {
                idx = i;
                break;
            }
        }
        this.tabbedPane.setSelectedIndex(idx);
        this.tabbedPane.getComponentAt(idx).requestFocus();
        this.tabbedPane.setToolTipTextAt(idx, "This is Reorder Report");
    }

    void btnTrackLotsActionPerformed(ActionEvent evt) {
        // Asks the PRD module for a BM_TRACK report over the session's start and end dates, both
        // converted to SQL dates. Item and batch ids of 0, status 2, a zero threshold, paging from
        // index 0 and includeAll true are sent as they stand.
        com.as.common.messages.ReportRequest request = new com.as.common.messages.ReportRequest();
        request.setItemId(0L);
        request.setBatchId(0L);
        request.setStatus(2L);
        request.setStartIndex(0);
        request.setThreshold(BigDecimal.ZERO);
        request.setToDate(DateFormatter.toSqlDate(this.appContext.getEndDate()));
        request.setFromDate(DateFormatter.toSqlDate(this.appContext.getStartDate()));
        request.setModuleName("PRD");
        request.setIncludeAll(true);
        request.setReportType("BM_TRACK");
        this.appContext.sendMessage(request);
    }

    void btnTopAccountActionPerformed(ActionEvent evt) {
        // Requests 25 rows of TOP_ACCOUNTS for the current period with the top flag true, the same
        // type and flag that setData maps to the Fast Account tab.
        com.as.common.messages.ReportQuery query = new com.as.common.messages.ReportQuery();
        query.setReportType("TOP_ACCOUNTS");
        query.setQueryId(63);
        // The balance reference under that exact name must exist and be an ItemGroup. If get
        // returns null, the getId call throws a NullPointerException, and any other type throws a
        // ClassCastException.
        query.setGroupId(((com.as.common.messages.ItemGroup) this.appContext.getBalanceRefsByName().get("Sundry Debtors")).getId());
        query.setRows(25);
        query.setTop(true);
        query.setFromDate(this.appContext.getCurrentPeriod().getStartDate());
        query.setToDate(this.appContext.getCurrentPeriod().getEndDate());
        query.setModuleName("FIN");
        this.appContext.sendMessage(query);
    }

    /**
     * Same query as the top-account button except the top flag is false, the case setData maps to
     * Slow Account.
     */
    void btnSlowAccountActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportQuery query = new com.as.common.messages.ReportQuery();
        query.setReportType("TOP_ACCOUNTS");
        query.setQueryId(63);
        query.setGroupId(((com.as.common.messages.ItemGroup) this.appContext.getBalanceRefsByName().get("Sundry Debtors")).getId());
        query.setRows(25);
        query.setTop(false);
        query.setFromDate(this.appContext.getCurrentPeriod().getStartDate());
        query.setToDate(this.appContext.getCurrentPeriod().getEndDate());
        query.setModuleName("FIN");
        this.appContext.sendMessage(query);
    }

    /**
     * Item ranking for the current period with group 0 and 25 rows; top true matches the Fast Item
     * case in setData.
     */
    void btnTopItemActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportQuery query = new com.as.common.messages.ReportQuery();
        query.setReportType("TOP_ITEMS");
        query.setQueryId(63);
        query.setGroupId(0L);
        query.setRows(25);
        query.setTop(true);
        query.setFromDate(this.appContext.getCurrentPeriod().getStartDate());
        query.setToDate(this.appContext.getCurrentPeriod().getEndDate());
        query.setModuleName("FIN");
        this.appContext.sendMessage(query);
    }

    /**
     * Like the top-item query but with the top flag false, the case setData maps to Slow Item.
     */
    void btnSlowItemActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportQuery query = new com.as.common.messages.ReportQuery();
        query.setReportType("TOP_ITEMS");
        query.setGroupId(0L);
        query.setRows(25);
        query.setTop(false);
        query.setFromDate(this.appContext.getCurrentPeriod().getStartDate());
        query.setToDate(this.appContext.getCurrentPeriod().getEndDate());
        query.setModuleName("FIN");
        this.appContext.sendMessage(query);
    }

    /**
     * Builds an IP report request for the PRD module from the session start date to its end date,
     * with account and group 0 and includeAll set.
     */
    void btnDelayedBatchesActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportRequest request = new com.as.common.messages.ReportRequest();
        request.setFromDate(DateFormatter.toSqlDate(this.appContext.getStartDate()));
        Date toDate = this.appContext.getEndDate();
        request.setToDate(toDate);
        request.setAccountId(0L);
        request.setGroupId(0L);
        request.setIncludeAll(true);
        request.setStartIndex(0);
        request.setModuleName("PRD");
        request.setReportType("IP");
        // The threshold is the preference delay days multiplied by the delay factor; for example,
        // 5 days with a factor of 2 gives 10.
        request.setThreshold(BigDecimal.valueOf(this.appContext.getPreferences().getDelayDays() * this.appContext.getPreferences().getDelayFactor()));
        request.setOldName("D");
        this.appContext.sendMessage(request);
    }

    /**
     * Sets only a report type and module; every other request field keeps the default that
     * ReportRequest gives it.
     */
    void btnReminderActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportRequest request = new com.as.common.messages.ReportRequest();
        request.setReportType("Reminder_Report");
        request.setModuleName("FIN");
        this.appContext.sendMessage(request);
    }

    void btnUnAcceptedActionPerformed(ActionEvent evt) {
        com.as.common.messages.ReportQuery query = new com.as.common.messages.ReportQuery();
        // Covers everything from DateFormatter's earliest date up to the session's current date,
        // so the query is not limited to the current period.
        query.setFromDate(DateFormatter.toSqlDate(DateFormatter.earliestDate()));
        query.setToDate(DateFormatter.toSqlDate(this.appContext.getCurrentDate()));
        query.setReportType("SDACCEPT");
        query.setQueryId(101);
        this.appContext.sendMessage(query);
    }

    void btnUnAdjustedAccountActionPerformed(ActionEvent evt) {
        // Sends a FlagUpdateRequest for UN_ADJUSTED_ACCOUNT over the same earliest-to-current
        // range. setDataForSaleChart takes the same message type for the summary chart.
        com.as.common.messages.FlagUpdateRequest flag = new com.as.common.messages.FlagUpdateRequest();
        flag.setFromDate(DateFormatter.toSqlDate(DateFormatter.earliestDate()));
        flag.setToDate(DateFormatter.toSqlDate(this.appContext.getCurrentDate()));
        flag.setReportType("UN_ADJUSTED_ACCOUNT");
        flag.setModuleName("FIN");
        this.appContext.sendMessage(flag);
    }

}
