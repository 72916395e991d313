package com.as.interfaces.UiFiles;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * The program's icons; blank placeholders of the asked size.
 */
public final class IconLoader {

    private static final ImageIcon ON = blank(16, 16);
    private static final ImageIcon OFF = blank(16, 16);

    private IconLoader() {
    }

    private static ImageIcon blank(int width, int height) {
        return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    /** The icon of a toggle that is on. */
    public static ImageIcon getOnIcon() {
        return ON;
    }

    /** The icon of a toggle that is off. */
    public static ImageIcon getOffIcon() {
        return OFF;
    }

    public static ImageIcon loadIcon(int width, int height) {
        return blank(width, height);
    }

    public static ImageIcon getKeyboardIcon(int width, int height) {
        return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    /** The look and feel's information icon (message, input and confirm dialogs). */
    public static Icon getInfoIcon() {
        return optionPaneIcon("OptionPane.informationIcon");
    }

    public static Icon getWarningIcon() {
        return optionPaneIcon("OptionPane.warningIcon");
    }

    public static Icon getErrorIcon() {
        return optionPaneIcon("OptionPane.errorIcon");
    }

    /** A success is shown with the information icon. */
    public static Icon getSuccessIcon() {
        return optionPaneIcon("OptionPane.informationIcon");
    }

    /** A failure is shown with the error icon. */
    public static Icon getFailureIcon() {
        return optionPaneIcon("OptionPane.errorIcon");
    }

    /** The exit question is shown with the question icon. */
    public static Icon getExitIcon() {
        return optionPaneIcon("OptionPane.questionIcon");
    }

    private static Icon optionPaneIcon(String key) {
        Icon icon = UIManager.getIcon(key);
        return icon != null ? icon : new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
    }
}
