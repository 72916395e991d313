/*
 * Exercises report comparison end to end. openReport builds report windows answered with account
 * rows, and CompareReportDialog is populated with CompareRules and submitted. Each row of the
 * resulting AdcCompareReportTopComponent is then checked by the background it renders with.
 * Refusals and rule errors are read from the message list of a shared DialogAnswerer. Methods run
 * in ascending name order, so compareRefusesBeforeLogin runs first while no login has yet happened
 * in this class.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.actions.AdcCompareReportAction;
import com.as.common.AccountRow;
import com.as.common.messages.PerformanceReportParams;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

/** Compare two open reports: the action's refusals, rules on matching columns, the result's pairs and flags, Reverse and Edit Rules. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CompareReportsTest {

    /**
     * Background of a result row whose rules all hold.
     */
    private static final Color KEPT = new Color(200, 240, 200);
    /**
     * Background of a result row that breaks at least one rule.
     */
    private static final Color BROKEN = new Color(255, 170, 170);
    /**
     * Static so it exists before the first test; it collects messages across all tests and is
     * cleared where a test counts them.
     */
    private static final DialogAnswerer ANSWERS = new DialogAnswerer();

    /** Opens the report window of this name with an answer of these accounts and amounts. */
    private static AsuiReportPanelTopComponent openReport(String name, long[] accounts, String... amounts) {
        AsuiReportPanelTopComponent window = new AsuiReportPanelTopComponent();
        window.setReportType(name);
        PerformanceReportParams answer = new PerformanceReportParams();
        answer.setReportType("TOP_ACCOUNTS");
        // The count equals the number of rows; each row pairs accounts[i] with amounts[i], so
        // amounts needs at least as many values as accounts.
        answer.setCount(accounts.length);
        answer.setFromDate(java.sql.Date.valueOf("2026-04-01"));
        answer.setToDate(java.sql.Date.valueOf("2027-03-31"));
        for (int i = 0; i < accounts.length; i++) {
            AccountRow row = new AccountRow();
            row.setAccountId(accounts[i]);
            row.setAmount(new BigDecimal(amounts[i]));
            answer.getEntries().add(row);
        }
        window.setResponse(answer);
        return window;
    }

    /** Fast Account: 4 rows selected, Slow Account: 5 rows selected; submitted with Name == Name, Amount > Amount, Amount != Amount. */
    private static AdcCompareReportTopComponent compare() throws IOException {
        MasterDataLoginTest.login();
        // selectAll makes every row of both reports part of the comparison.
        openReport("Fast Account", new long[]{103, 104, 108, 107}, "5000", "3000", "1000", "2000").getPanel().getReportTable().getTable().selectAll();
        openReport("Slow Account", new long[]{103, 108, 108, 107, 103}, "4000", "2000", "1500", "2000", "1").getPanel().getReportTable().getTable().selectAll();
        Vector<CompareRule> rules = new Vector<>(Arrays.asList(new CompareRule(0, "Name", 5, "Name"),
                new CompareRule(0, "Amount", 1, "Amount"), new CompareRule(0, "Amount", 6, "Amount")));
        CompareReportDialog.getInstance().populate(rules, "Fast Account", "Slow Account");
        CompareReportDialog.getInstance().submit();
        // Returns the first result window in registry order; get() fails if submit opened none.
        return (AdcCompareReportTopComponent) TopComponent.getRegistry().getOpened().stream()
                .filter(AdcCompareReportTopComponent.class::isInstance).findFirst().get();
    }

    private static <T> T find(Container container, Class<T> type, String text) {
        for (Component c : container.getComponents()) {
            // A non-null text is read through AbstractButton, so text matching only applies to
            // button types; with null text, the first component of the type wins.
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            // Depth-first: a component's children are searched before its next sibling.
            T inner = c instanceof Container ? find((Container) c, type, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static Color flag(JTable table, int row) {
        // Renders column 1 of the row through the table's own renderer and reads its background,
        // which is where the flag colour shows.
        return table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getBackground();
    }

    @Test
    public void compareRefusesBeforeLoginAndWithFewerThanTwoReports() throws IOException {
        ANSWERS.messages.clear();
        AdcCompareReportAction action = SystemAction.get(AdcCompareReportAction.class);
        // Runs before any login in this class and must give "Kindly Login First"; the second call,
        // with one report open, must give the two-report refusal.
        action.performAction();
        MasterDataLoginTest.login();
        openReport("Fast Account", new long[]{103}, "5000");
        action.performAction();
        // Exactly two messages, one per refusal.
        assertEquals(2, ANSWERS.messages.size());
        assertTrue(String.valueOf(ANSWERS.messages.get(0)).contains("Kindly Login First"));
        assertTrue(String.valueOf(ANSWERS.messages.get(1)).contains("Please open at least two report"));
    }

    @Test
    public void editRulesReopensTheDialogAndReverseChecksReportA() throws IOException {
        AdcCompareReportTopComponent result = compare();
        // Reverse makes Fast Account, with its 4 selected rows, the checked side, so the result
        // table shrinks to 4 rows.
        find(result, AbstractButton.class, "Reverse").doClick();
        JTable table = find(result, JTable.class, null);
        assertEquals(4, table.getRowCount());
        assertEquals(Arrays.asList(BROKEN, BROKEN, KEPT, BROKEN), Arrays.asList(flag(table, 0), flag(table, 1), flag(table, 2), flag(table, 3)));
        find(result, AbstractButton.class, "Edit Rules").doClick();
        // Edit Rules closes the result window and refills the dialog with the three submitted
        // rules.
        assertFalse(result.isOpened());
        assertEquals(3, CompareReportDialog.getInstance().resultTable.getTable().getRowCount());
        assertEquals("!=", CompareReportDialog.getInstance().getValueAt(2, 2));
    }

    @Test
    public void numbersOfTwoClassesAreComparedByValue() throws IOException {
        MasterDataLoginTest.login();
        openReport("Fast Account", new long[]{103, 104}, "1", "5").getPanel().getReportTable().getTable().selectAll();
        openReport("Slow Account", new long[]{103, 104}, "9", "9").getPanel().getReportTable().getTable().selectAll();
        // Amount (BigDecimal) > S.No (Integer 1, 2)
        CompareReportDialog.getInstance().populate(new Vector<>(Arrays.asList(new CompareRule(0, "Amount", 1, "S.No"))), "Fast Account", "Slow Account");
        // A's Amount 1 and 5 against B's S.No 1 and 2: 1 > 1 fails and gives BROKEN, 5 > 2 holds
        // and gives KEPT, so a BigDecimal and an Integer are compared by value.
        CompareReportDialog.getInstance().submit();
        TopComponent result = TopComponent.getRegistry().getOpened().stream().filter(AdcCompareReportTopComponent.class::isInstance).findFirst().get();
        JTable table = find(result, JTable.class, null);
        assertEquals(Arrays.asList(BROKEN, KEPT), Arrays.asList(flag(table, 0), flag(table, 1)));
        // Closed so this result window does not stay open among the registry's windows for later
        // tests.
        result.close();
    }

    @Test
    public void resultPairsTheSelectedRowsAndFlagsTheBrokenRules() throws IOException {
        JTable table = find(compare(), JTable.class, null);
        // Slow Account's 5 rows set the count. Row 0 pairs 103/5000 with 103/4000: names equal,
        // 5000 > 4000 and 5000 != 4000, so it is KEPT. Row 3 pairs 107/2000 with 107/2000, where
        // both > and != fail.
        assertEquals(5, table.getRowCount());
        // pair 1 breaks the equal rule only, pair 2 the greater-than, pair 3 the greater-than and not-equal; B's fifth row has no pair
        assertEquals(Arrays.asList(KEPT, BROKEN, BROKEN, BROKEN), Arrays.asList(flag(table, 0), flag(table, 1), flag(table, 2), flag(table, 3)));
        // The unpaired fifth row renders with the table's own background object, not a flag
        // colour.
        assertSame(table.getBackground(), flag(table, 4));
    }

    @Test
    public void rulesAreBuiltOnMatchingColumns() throws IOException {
        MasterDataLoginTest.login();
        openReport("Fast Account", new long[]{103}, "5000");
        openReport("Slow Account", new long[]{103}, "4000");
        ANSWERS.messages.clear();
        CompareReportDialog dialog = CompareReportDialog.getInstance();
        dialog.populate(new Vector<>(), "Fast Account", "Slow Account");
        // Choosing Greater Than while column A is Name raises "Operation is not allowed for column
        // [ Name ]".
        dialog.columnsAField.setText("Name");
        dialog.operationBox.setSelected("Greater Than");
        dialog.columnsAField.setText("Amount");
        dialog.operationBox.setSelected("Greater Than");
        // A partial "Am" plus an action event is enough for column B to become Amount, as the rule
        // read back shows.
        dialog.columnsBField.setText("Am");
        dialog.columnsBField.postActionEvent();
        // Only the Amount > Amount rule is added; the refused Name choice leaves no row.
        dialog.addRule();
        assertEquals(1, dialog.rows.size());
        assertEquals(Arrays.asList("Amount", ">", "Amount"), Arrays.asList(dialog.getValueAt(0, 1), dialog.getValueAt(0, 2), dialog.getValueAt(0, 3)));
        // These reports had no rows selected, so submit gives the second message instead of
        // opening a result.
        dialog.submit();
        assertEquals(2, ANSWERS.messages.size());
        assertTrue(String.valueOf(ANSWERS.messages.get(0)).contains("Operation is not allowed for column [ Name ]"));
        assertTrue(String.valueOf(ANSWERS.messages.get(1)).contains("No Rows Selected in both report."));
    }
}
