/*
 * Updates the repost dialog's description text each time the function selection changes, by
 * matching the selected name exactly against fixed strings. It reads and writes the dialog's
 * package-private combo box, labels and fields directly, so renaming a function there needs the
 * same change here.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportTypeListener implements ActionListener {
	private RepostDialog dialog;

	ReportTypeListener(RepostDialog dialogBox) {
		dialog = dialogBox;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Names with no case here (HO Items, HO Items Groups, HO Dealers Groups, Server Shut Down)
		// leave the description of the previously chosen function showing. A null selection would
		// throw, because a switch on a String requires a non-null value.
		switch (dialog.reportTypeBox.getSelectedText()) {
		case "Re-posting (Complete)":
			dialog.reportTypeBox.setDescription("Financial Year Balances corrected.");
			break;
		case "Re-posting New (Complete)":
			dialog.reportTypeBox.setDescription("Financial Year Balances corrected.");
			break;
		case "Re-posting (Ledger)":
			dialog.reportTypeBox.setDescription("Financial Year Ledger Balances corrected.");
			break;
		case "Re-Structuring":
			dialog.reportTypeBox.setDescription("No Action");
			break;
		case "Delete Production":
			dialog.reportTypeBox.setDescription("Delete the full production transaction data and restore the masters.");
			break;
		case "Delete Warehouse":
			dialog.reportTypeBox.setDescription("Delete the full warehouse transaction data and restore the masters.");
			break;
		case "Duplicate Masters":
			dialog.reportTypeBox.setDescription("Duplicate the masters from parent company to child.");
			break;
		case "HO Groups":
			dialog.reportTypeBox.setDescription("Integrate Item Groups Masters from parent company to child.");
			break;
		case "Duplicate Purchase":
			// Only this case changes the labels and fields. It renames them to the parent
			// company's user id and book name, clears both inputs, and sets tooltips explaining
			// them.
			dialog.userLabel.setText("User id");
			dialog.userField.setText("");
			dialog.userField.setToolTipText("User name of the parent company from where to duplicate purchase.");
			dialog.bookLabel.setText("Book Name");
			dialog.bookField.setText("");
			dialog.bookField.setToolTipText("Book name of the parent company from where to duplicate purchase.");
			dialog.reportTypeBox.setDescription("Duplicate the purchase data from parent company to child.");
			break;
		case "Clear Transactions":
			dialog.reportTypeBox.setDescription("Delete the full transactional data and restore the masters.");
			break;
		case "Auto Adjust Purchase":
			dialog.reportTypeBox.setDescription("It will Auto Adjust all Unadjusted purchase.");
			break;
		}
	}
}
