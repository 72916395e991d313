package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

/** A date entry field (dd/MM/yyyy); empty until a date is set or typed. */
public class DateField extends JPanel {

    private final JFormattedTextField field = new JFormattedTextField(new DateFormatter(new SimpleDateFormat("dd/MM/yyyy")));
    /** The text field the date is typed in. */
    public final JFormattedTextField editor = field;

    /** Sets today's date. */
    public final javax.swing.JButton dateButton = new javax.swing.JButton("...");

    public DateField() {
        super(new BorderLayout());
        field.setColumns(8);
        add(field);
        add(dateButton, BorderLayout.EAST);
        dateButton.addActionListener(e -> setDate(new Date()));
    }

    /** The date shown; null when the field is empty or its text is no date. */
    public Date getDate() {
        try {
            field.commitEdit();
        } catch (ParseException ex) {
            return null;
        }
        return (Date) field.getValue();
    }

    public void setDate(Date date) {
        field.setValue(date);
    }

    /** The date the field starts from while it has none. */
    public void setReferenceDate(Date date) {
        if (getDate() == null) {
            setDate(date);
        }
    }
}
