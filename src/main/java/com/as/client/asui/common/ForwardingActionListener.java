package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//	Forwards action events to its owning panel.
	
final class ForwardingActionListener implements ActionListener {

	private ActionPanel owner;


//	create a new instance of ForwardingActionListener
//	
//	##param##
//	
//	##br## <b>fp</b> the owner instance

	ForwardingActionListener(ActionPanel fp) {
		owner = fp;
	}


//	Signifies a action occurance
//	
//	##param##
//	
//	##br## <b>e</b> the event container
	
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Every event is passed unchanged to the owner, so a null owner makes each event throw
		// NullPointerException.
		owner.onAction(e);
	}

};
