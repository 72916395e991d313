/*
 * Keeps a reference to its owner, but actionPerformed has an empty body and does nothing with the
 * event or the owner.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaceholderActionListener implements ActionListener {
	@SuppressWarnings("FieldMayBeFinal")
	private PlaceholderListenerOwner target;

	PlaceholderActionListener(PlaceholderListenerOwner target) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
	}

}
