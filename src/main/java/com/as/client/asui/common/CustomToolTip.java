package com.as.client.asui.common;

import javax.swing.JToolTip;

/** The tooltip of a report table: its text may run over several lines (HTML). */
final class CustomToolTip extends JToolTip {

    @Override
    public void setTipText(String tipText) {
        super.setTipText(tipText == null || tipText.startsWith("<html>") ? tipText : "<html>" + tipText.replace("\n", "<br>") + "</html>");
    }
}
