package com.as.client.asui.common;

import java.util.Vector;

import lombok.Getter;
import lombok.Setter;

/** The report entries last received by the session, before any code filter. */
@Getter
@Setter
public class ReportSource implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Vector<ReportItem> entries = new Vector<>();
}
