/*
 * Compares the selected rows of two table sources under a list of rules and shows a pass/fail flag
 * per row in an embedded report panel. initialize stores the rules and sources, sets the A-to-B
 * direction, runs the comparison and gives the panel the current side's listener. reverseReport
 * flips the direction and reruns it. The compareAtoB flag decides both the operand order and which
 * side's rows key the results, so getCurrListener and the stored flags always match the same side.
 * initialize must run before the other public methods, since they read sourceA, sourceB and rules.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.openide.windows.TopComponent;

import com.as.interfaces.UiFiles.CompareListener;

/**
 * Top component that compares the selected rows of two tables using a set of rules.
 */
public class AdcCompareReportTopComponent extends TopComponent {

    /**
     * Reassigned on every getDefault call.
     */
    private static AdcCompareReportTopComponent defaultInstance;
    /**
     * Field initializers run before the constructor body, so this panel already exists when the
     * constructor sets it as the scroll pane's viewport.
     */
    private final AdcCompareReportPanel reportTable = new AdcCompareReportPanel(ClientSession.getInstance(), this);
    private final ClientSession appContext;
    private TableModelService sourceA;
    private TableModelService sourceB;
    private Vector<CompareRule> rules;
    /**
     * True means values are compared as A against B and results are keyed by B's row indices;
     * false swaps both.
     */
    private boolean compareAtoB;//else compare B to A
    /**
     * Rebuilt on every comparison run; maps a row index, as a string, to whether all rules held
     * for that row pair.
     */
    private HashMap<String, Boolean> comparedResults;
    private JScrollPane scrollPane;

    public AdcCompareReportTopComponent() {
        scrollPane = new JScrollPane();
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        appContext = ClientSession.getInstance();
        scrollPane.setViewportView(reportTable);
        add(scrollPane);
        setName("Compare Reports");
        setToolTipText("This is a Compare Reports");
    }

    /**
     * Creates a new instance and stores it as the default one.
     */
    public static synchronized AdcCompareReportTopComponent getDefault() {
        // Each call builds a fresh component, so findInstance never returns an earlier window.
        defaultInstance = new AdcCompareReportTopComponent();

        return defaultInstance;
    }

    /**
     * Obtain an AdcCompareReportTopComponent instance; always a new one.
     */
    public static synchronized AdcCompareReportTopComponent findInstance() {
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved and restored across sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    @Override
    public Object writeReplace() {
        return new AdcCompareReportSerialProxy();
    }

    @Override
    protected String preferredID() {
        return "AdcCompareReportTopComponent";
    }

    public void setListners() {
        reportTable.setReport(getCurrListener());
    }

    /**
     * Returns the listener of the side that is now current, for the caller to install; unlike
     * initialize, it does not call setListners itself.
     */
    public CompareListener reverseReport() {
        compareAtoB = !isCompareAtoB();
        runComparison();
        return getCurrListener();
    }

    public boolean isCompareAtoB() {
        return compareAtoB;
    }

    public CompareListener getCurrListener() {
        return isCompareAtoB() ? sourceB.getTableListener() : sourceA.getTableListener();
    }

    /**
     * The fields must be set before runComparison, which reads all three, and the direction is
     * reset to A-to-B on every call.
     */
    final void initialize(Vector<CompareRule> rules, TableModelService sourceA, TableModelService sourceB) {
        this.rules = rules;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        compareAtoB = true;
        runComparison();
        setListners();
    }

    private void runComparison() {
        int[] rowsA = sourceA.getSelectedRows();
        int[] rowsB = sourceB.getSelectedRows();
        // Only index-paired selections are compared, up to the shorter one: with 3 rows selected
        // in A and 5 in B, pairs (A0,B0) to (A2,B2) are checked and the last two B rows get no
        // flag.
        int length = rowsA.length < rowsB.length ? rowsA.length : rowsB.length;
        comparedResults = new HashMap<>(length);
        for (CompareRule rule : rules) {
            for (int i = 0; i < length; i++) {
                Object objA = sourceA.getValueAt(rowsA[i], rule.getReportAColumn());
                Object objB = sourceB.getValueAt(rowsB[i], rule.getReportBColumn());
                long operator = rule.getOperationId();
                int comparResult;
                boolean result;
                // Two nulls count as a match for every operator, including the not-equal id 6.
                if (objA == null && objB == null) {
                    result = true;
                } else if (objA == null && objB != null || objA != null && objB == null) {
                    result = false;
                } else if (objA instanceof Comparable && objB instanceof Comparable) {
                    // Numbers of two classes (a BigDecimal quantity, an Integer priority) are compared by value.
                    boolean numbers = objA instanceof Number && objB instanceof Number;
                    // Numbers are converted through their text form, so Integer 5 and BigDecimal
                    // 5.00 compare as 0 and satisfy id 5.
                    Comparable compA = numbers ? new java.math.BigDecimal(objA.toString()) : (Comparable) objA;
                    Comparable compB = numbers ? new java.math.BigDecimal(objB.toString()) : (Comparable) objB;
                    // The reverse direction swaps operands: with A=3, B=5 and id 1, A-to-B gives a
                    // negative result and false, while B-to-A gives a positive result and true.
                    comparResult = isCompareAtoB() ? compA.compareTo(compB) : compB.compareTo(compA);
                    // The long id is cast to int, and any id outside 1 to 6 yields false.
                    switch ((int) operator) {
                        case 1:
                            result = comparResult > 0;
                            break;                                //>
                        case 2:
                            result = comparResult >= 0;
                            break;                                //>=
                        case 3:
                            result = comparResult < 0;
                            break;                                //<
                        case 4:
                            result = comparResult <= 0;
                            break;                                //<=
                        case 5:
                            result = comparResult == 0;
                            break;                                //==
                        case 6:
                            result = comparResult != 0;
                            break;                                //!=
                        default:
                            result = false;
                            break;
                    }
                } else {
                    // Throwing here stops the run before setRowFlags, so the panel keeps its
                    // previous flags.
                    throw new IllegalArgumentException("Values must be comparable.");
                }
                System.out.println(
                        "result = ("
                                + (objA == null ? "null" : objA.toString())
                                + " " + OptionLists.getInstance().comparisonSymbol(rule.getOperationId())
                                + " " + (objB == null ? "null" : objB.toString()) + ") -> " + result
                );
                // Results are keyed by the row index on the side whose listener is current (B rows
                // when comparing A to B). A row's flag stays true only while every rule holds.
                comparedResults.merge(isCompareAtoB() ? String.valueOf(rowsB[i]) : String.valueOf(rowsA[i]), result, Boolean::logicalAnd);
            }
        }
        System.out.println("comparedResults = " + comparedResults.toString());
        // The panel receives the new map built by this run.
        reportTable.setRowFlags(comparedResults);
    }

    public String getRulesToolTip() {
        // One tooltip row per rule: the A column, the operator symbol and the B column, under the
        // two source names.
        return RuleBuilder.create()
                           .headers(sourceA.getName(), "Operation", sourceB.getName())
                           .rows(rules)
                           .columns(CompareRule::getReportAColumn,
                                   rule -> OptionLists.getInstance().comparisonSymbol(rule.getOperationId()),
                                   CompareRule::getReportBColumn
                           ).build();
    }

    public void editRules() {
        CompareReportDialog crd = CompareReportDialog.getInstance();
        crd.populate(rules, sourceA.getName(), sourceB.getName());
        crd.setVisible(true);
        // This window closes after the rule dialog is shown with the current rules and source
        // names.
        close();
    }
}
