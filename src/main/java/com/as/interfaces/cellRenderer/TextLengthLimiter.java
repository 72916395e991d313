/*
 * Installs on a text component's document a filter that cuts inserted text so the length stays
 * within max. It also adds a listener that refreshes the counter label and runs the callback after
 * each change. The singleton holds no state; each applyLimit call captures its own field, max,
 * label and callback. The document must be an AbstractDocument for the cast to work.
 */
package com.as.interfaces.cellRenderer;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/** Caps a text field at a length and shows "length / max" in a label as the user types. */
public final class TextLengthLimiter {

    private static final TextLengthLimiter INSTANCE = new TextLengthLimiter();

    public static TextLengthLimiter getInstance() {
        return INSTANCE;
    }

    /** Limits the field to max characters; the counter label (if any) follows each change, then onChange (if any) runs. */
    public void applyLimit(JTextComponent field, int max, JLabel counter, Runnable onChange) {
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                String t = text == null ? "" : text;
                // Example: max 10, document length 8, replacing 2 selected characters gives room =
                // 10 - 8 + 2 = 4, so pasting "abcdef" keeps "abcd" and the length ends at 10.
                int room = max - fb.getDocument().getLength() + length;
                // Math.max(0, …) keeps the cut at zero when room is negative, that is when the
                // text is already longer than max, so the insert adds nothing.
                super.replace(fb, offset, length, t.substring(0, Math.max(0, Math.min(room, t.length()))), attrs);
            }

            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
                // Inserts go through replace with length 0, so one truncation rule covers both
                // paths.
                replace(fb, offset, 0, text, attrs);
            }
        });
        // Document listeners run after the change is applied, so the counter shows the new length;
        // the label is not set until the first change.
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                changed();
            }

            private void changed() {
                if (counter != null) {
                    // Example: 7 characters with max 20 shows "7 / 20".
                    counter.setText(field.getDocument().getLength() + " / " + max);
                }
                if (onChange != null) {
                    onChange.run();
                }
            }
        });
    }
}
