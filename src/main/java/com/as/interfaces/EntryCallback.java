package com.as.interfaces;

import java.util.Vector;

/** Receives what an entry dialog collected (e.g. the multiple-quantity dialog's text). */
public interface EntryCallback {

    void onEntries(Vector entries, Object extra);
}
