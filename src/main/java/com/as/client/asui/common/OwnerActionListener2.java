package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//	Action listener bound to its owning panel.
	
final class OwnerActionListener2 implements ActionListener {

	private EntryPanel owner;


//	create a new instance of OwnerActionListener2
//	
//	##param##
//	
//	##br## <b>holder</b> the owner creating instance.

	OwnerActionListener2(EntryPanel holder) {
		// Action events are accepted and dropped; nothing is passed to the owner panel.
		owner = holder;
	}


//	signify a action event occurance; nothing is done
//	
//	##param##
//	
//	##br## <b>e</b> event caused.

	@Override
	public final void actionPerformed(final ActionEvent e) {

	}

};
