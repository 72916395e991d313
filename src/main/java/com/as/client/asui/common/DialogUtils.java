/*
 * Shows modal Swing option dialogs with the application's icons, and uses the application frame as
 * parent when no component is given. Message dialogs pass the text through formatMessage, which
 * re-breaks long lines, and then through wrapLongText, which puts very long messages in a
 * scrolling text area. The confirm methods relabel the buttons by writing global UIManager keys
 * before opening the dialog. Those labels stay in force for every later JOptionPane that does not
 * set them again.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import com.as.interfaces.UiFiles.IconLoader;

public final class DialogUtils
{	
	/**
	 * Message type 1 is JOptionPane.INFORMATION_MESSAGE. The sibling methods below use 2 for
	 * warning, 0 for error and -1 for plain, each with its own icon and fixed title.
	 */
	public static void showMessage(Component component, String message, final String title) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), title, 1, IconLoader.getInfoIcon());
    }
	public static String showInput(Component component, final String msg, final String title) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        final String m = formatMessage(msg);
        // A cancelled or closed dialog gives null, which String.valueOf turns into the text
        // "null", so this method never returns null itself.
        return String.valueOf(JOptionPane.showInputDialog(component, wrapLongText(m), title));
    }
	public static void showInfo(Component component, String message) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), "Information", 1, IconLoader.getInfoIcon());
    }
    
    public static void showWarning(Component component, String message) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), "Warning", 2, IconLoader.getWarningIcon());
    }
    
    public static void showError(Component component, String message) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), "Error", 0, IconLoader.getErrorIcon());
    }
    
    public static void showSuccess(Component component, String message) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), "Success", -1, IconLoader.getSuccessIcon());
    }
    
    public static void showFailure(Component component, String message) {
        if (component == null) {
            component = AppContext.getInstance().getFrame();
        }
        message = formatMessage(message);
        JOptionPane.showMessageDialog(component, wrapLongText(message), "Failed", 0, IconLoader.getFailureIcon());
    }

	/**
	 * Known key titles pick the button labels and may be replaced by a display title. For example,
	 * "Group_Billing" shows Single/Group buttons under the title "Billing", and a null title
	 * becomes "Select" with Yes/No. The message is shown as given, without formatMessage or
	 * wrapLongText. Returns 0 for the first button, 1 for the second, or -1 if the dialog is
	 * closed.
	 */
	public static int showConfirm(Component component, final Object message, String title) {
		if(title == null) title = "Select";
		if(title.equals("Financial_Years")){
			UIManager.put("OptionPane.yesButtonText", "Restart");
	        UIManager.put("OptionPane.noButtonText", "Continue");
	        title = "Cancel";
		} else if(title.equals("Cash_Payment")){
			UIManager.put("OptionPane.yesButtonText", "Amount Paid");
	        UIManager.put("OptionPane.noButtonText", "Denied");
	        title = "Cash Payment Confirmation";
		} else if(title.equals("Group_Billing")){
			UIManager.put("OptionPane.yesButtonText", "Single");
	        UIManager.put("OptionPane.noButtonText", "Group");
	        title = "Billing";
		} else if(title.equals("BATCH SMS")){
			UIManager.put("OptionPane.yesButtonText", "Continue");
			UIManager.put("OptionPane.noButtonText", "Cancel");
		} else if (title.equals("Continue")) {
			UIManager.put("OptionPane.yesButtonText", "Continue");
			UIManager.put("OptionPane.noButtonText", "Cancel");
		} else if (title.equals("Ledger Print")) {
			UIManager.put("OptionPane.yesButtonText", "Ok");
	        UIManager.put("OptionPane.noButtonText", "Print");
	        title = "Ledger Print";
		} else if ( title.equals("Media Player")) {
			UIManager.put("OptionPane.yesButtonText", "STOP");
	        UIManager.put("OptionPane.noButtonText", "STOP");
	        title = "Media Player";
		} else if (title.equals("Create_New")) {
			UIManager.put("OptionPane.yesButtonText", "Create");
	        UIManager.put("OptionPane.noButtonText", "Cancel");
	        title = "Select";
		} else{
			UIManager.put("OptionPane.yesButtonText", "Yes");
			UIManager.put("OptionPane.noButtonText", "No");
		}
		// The icon is chosen from the final title, so a remapped key is matched by its display
		// title. Only success, error and exit get their own icons, ignoring case.
		if(title.toLowerCase().equals("success")) {
			return JOptionPane.showConfirmDialog(component, message,title,
					JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, IconLoader.getSuccessIcon());
        } else if(title.equalsIgnoreCase("error")){
        	return JOptionPane.showConfirmDialog(component, message,title,
    				JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, IconLoader.getErrorIcon());
		} else if(title.equalsIgnoreCase("Exit")){
			return JOptionPane.showConfirmDialog(component, message,title,
    				JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, IconLoader.getExitIcon());
		} else{
			return JOptionPane.showConfirmDialog(component, message,title,
					JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, IconLoader.getInfoIcon());
		}
    }
    
    /**
     * title must not be null, since equals is called on it. Only the exact "PRINT" relabels the
     * buttons, returning 0 for Print, 1 for Preview, 2 for Finish and -1 if closed. That dialog is
     * titled "Success" but shows the information icon. The cancel label is written here because
     * showConfirm sets only Yes and No.
     */
    public static int showPrintConfirm(final Component component, String message, String title) {
        if (title.equals("PRINT")) {
            UIManager.put("OptionPane.yesButtonText", "Print");
            UIManager.put("OptionPane.noButtonText", "Preview");
            UIManager.put("OptionPane.cancelButtonText", "Finish");
            title = "Success";
        }
        else {
            UIManager.put("OptionPane.yesButtonText", "Yes");
            UIManager.put("OptionPane.noButtonText", "No");
            UIManager.put("OptionPane.cancelButtonText", "Cancel");
        }
        message = formatMessage(message);
        return JOptionPane.showConfirmDialog(component, wrapLongText(message), title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, IconLoader.getInfoIcon());
    }

	/**
	 * HTML text is returned untouched. A line over 100 characters is split on spaces and rebuilt
	 * with a newline after word indexes 10, 20 and so on, so a 25-word line becomes lines of 11,
	 * 10 and 4 words. The trim drops only the first leading space and the last newline, so rebuilt
	 * lines after a break keep a leading space. A null message becomes "#".
	 */
	public static String formatMessage(final String msg) {
        if (msg != null) {
            if (msg.contains("<html>")) {
                return msg;
            }
            final StringBuffer sBuff = new StringBuffer();
			for (final String line : msg.split("\n")) {
                // long lines are re-broken after every tenth word
                if (line.length() > 100) {
                    final String[] ss = line.split(" ");
					for (int i = 0; i < ss.length; ++i) {
                        sBuff.append(" " + ss[i]);
						if (i > 0 && i % 10 == 0) {
                            sBuff.append("\n");
                        }
                    }
                    sBuff.append("\n");
                }
                else {
                    sBuff.append(line);
                    sBuff.append("\n");
                }
            }
            return sBuff.toString().trim();
        }
        return "#";
    }
    
    /**
     * HTML and messages under 20 lines stay plain strings. Longer ones go into a read-only,
     * word-wrapped text area in a 300 by 400 scroll pane, which keeps the dialog on screen.
     */
    private static Object wrapLongText(final String msg) {
        if (msg != null) {
            if (msg.contains("<html>")) {
                return msg;
            }
            if (msg.split("\n").length < 20) {
                return msg;
            }
            final JTextArea textArea = new JTextArea(msg);
            final JScrollPane scrollPane = new JScrollPane(textArea);
            textArea.setLineWrap(true);
            textArea.setForeground(Color.BLACK);
            textArea.setWrapStyleWord(true);
            textArea.setEditable(false);
            scrollPane.setPreferredSize(new Dimension(300, 400));
            return scrollPane;
        }
        return msg;
    }
    
    /**
     * Only the title "Information", ignoring case, gets three custom buttons with "Confused"
     * preselected; it returns 0, 1 or 2 by button, or -1 if closed.
     */
    public static int showYesNoConfused(final Component component, final Object message, final String title) {
        if (title.equalsIgnoreCase("Information")) {
        	return(JOptionPane.showOptionDialog(component, message, title, 
        			JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
        			IconLoader.getInfoIcon(), new String[] { "Yes", "No", "Confused" }, "Confused"));
		}
        // No button text is set here, so the dialog shows whatever Yes/No labels the last
        // showConfirm or showPrintConfirm call left in UIManager.
        return JOptionPane.showConfirmDialog(component, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, IconLoader.getInfoIcon());
    }
}
