package com.as.common;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

/** A time entry field showing "HH:mm"; starts at 00:00. */
public class TimeField extends JFormattedTextField {

    public TimeField() {
        super(mask());
        setText("00:00");
    }

    private static MaskFormatter mask() {
        try {
            MaskFormatter mask = new MaskFormatter("##:##");
            mask.setPlaceholderCharacter('0');
            return mask;
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Shows the time given as HHMM digits: 905 is 09:05, 1430 is 14:30. */
    public void setTimeValue(long hhmm) {
        setText(String.format("%02d:%02d", hhmm / 100, hhmm % 100));
    }
}
