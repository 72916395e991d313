/*
 * Checks DialogUtils in two ways. formatMessage is called directly and its string is compared. The
 * confirm and input tests open real modal dialogs on the event thread while a helper thread finds
 * the shown JDialog, records its title and button labels, and clicks one named button. Those two
 * tests are skipped when no display is available, and each waits up to ten seconds for the helper
 * to finish before asserting on what it saw and what the dialog answered.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * The message and confirm dialogs job: DialogUtils' text layout, and, on a display, the
 * confirm dialog's button labels and the input dialog's cancel answer.
 */
public class DialogUtilsTest {

    @Test
    public void messageTextIsLaidOutForTheDialog() {
        // A null message becomes "#", text that starts with html markup is returned unchanged, and
        // a trailing newline is dropped.
        assertEquals("#", DialogUtils.formatMessage(null));
        assertEquals("<html><b>x</b></html>", DialogUtils.formatMessage("<html><b>x</b></html>"));
        assertEquals("File not Found", DialogUtils.formatMessage("File not Found\n"));
        // Twenty-five words, word0 to word24. The first ten are five characters and the rest six,
        // so the expected 11/10/4 split means a first line of 66 characters and a second of 69
        // when the words are joined by single spaces.
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            line.append("word").append(i).append(' ');
        }
        String[] lines = DialogUtils.formatMessage(line.toString().trim()).split("\n");
        assertEquals(3, lines.length);
        assertEquals(11, lines[0].trim().split(" ").length);
        assertEquals(10, lines[1].trim().split(" ").length);
        assertEquals(4, lines[2].trim().split(" ").length);
    }

    @Test
    public void confirmShowsTheButtonsOfItsKeyAndAnswersTheChoice() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        List<String> labels = new ArrayList<>();
        AtomicReference<String> title = new AtomicReference<>();
        Thread closer = clickWhenShown("Continue", labels, title);
        AtomicReference<Integer> answer = new AtomicReference<>();
        // invokeAndWait returns only after the modal dialog closes. The modal loop keeps
        // dispatching events meanwhile, which lets the helper's scan and its queued click run on
        // the event thread.
        SwingUtilities.invokeAndWait(() -> answer.set(
                DialogUtils.showConfirm(null, "Restart the year?", "Financial_Years")));
        closer.join(10000);
        // The title reads "Cancel" and the buttons come from the key "Financial_Years", not from
        // the message text.
        assertEquals("Cancel", title.get());
        assertTrue(labels.toString(), labels.contains("Restart") && labels.contains("Continue"));
        assertEquals(Integer.valueOf(1), answer.get()); // NO_OPTION: the second button
    }

    @Test
    public void cancelledInputAnswersTheTextNull() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        Thread closer = clickWhenShown("Cancel", new ArrayList<>(), new AtomicReference<>());
        AtomicReference<String> answer = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> answer.set(DialogUtils.showInput(null, "Remarks", "Enter")));
        closer.join(10000);
        // A cancelled input answers the four-letter text "null", not a null reference.
        assertEquals("null", answer.get());
    }

    /** Waits for a shown dialog, notes its title and button labels, then clicks the named button. */
    private static Thread clickWhenShown(String button, List<String> labels, AtomicReference<String> title) {
        // Polls up to 100 times at 100 ms, about ten seconds, which matches the caller's join
        // timeout. On any exception the thread just ends, and the caller's assertions then fail on
        // the empty results.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                try {
                    Thread.sleep(100);
                    AtomicReference<AbstractButton> target = new AtomicReference<>();
                    // Swing components are read on the event thread. Labels accumulate over every
                    // poll, so they may repeat, which the contains checks tolerate.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                title.set(((JDialog) w).getTitle());
                                collect(w, labels, button, target);
                            }
                        }
                    });
                    if (target.get() != null) {
                        // The click is queued rather than done inside invokeAndWait, so this poll
                        // returns first; the thread stops after the first hit.
                        SwingUtilities.invokeLater(target.get()::doClick);
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
        t.start();
        return t;
    }

    /**
     * Walks the whole component tree depth first, descending into buttons too since they are
     * containers. When several buttons carry the label, the last one found becomes the target.
     */
    private static void collect(Container c, List<String> labels, String button, AtomicReference<AbstractButton> target) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) {
                String text = ((AbstractButton) child).getText();
                labels.add(text);
                if (button.equals(text)) {
                    target.set((AbstractButton) child);
                }
            }
            if (child instanceof Container) {
                collect((Container) child, labels, button, target);
            }
        }
    }

    @Test
    public void dialogsHaveIcons() {
        // Both icons must load for the dialogs to show them.
        assertNotNull(com.as.interfaces.UiFiles.IconLoader.getInfoIcon());
        assertNotNull(com.as.interfaces.UiFiles.IconLoader.getErrorIcon());
    }
}
