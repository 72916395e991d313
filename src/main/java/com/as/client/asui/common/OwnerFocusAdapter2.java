package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//	Focus listener bound to its owning panel.
	
final class OwnerFocusAdapter2 extends FocusAdapter {

	private EntryPanel owner;


//	Initialize the Adapter
//	
//	##param##
//	
//	##br## <b>currentOwner</b> the owner class
	
	OwnerFocusAdapter2(
			EntryPanel currentOwner
	) {
		super();
		owner = currentOwner;
	}


//	nothing happens when the focus is lost
	
	@Override
	public final void focusLost(final FocusEvent fe) {

	}

};
