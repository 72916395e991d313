/*
 * Lets the user pick a color through a modal JColorChooser dialog opened from an editable text
 * field, and shows the result as the field's background with black or white text for contrast. The
 * chooser exists from construction; its dialog is built on the first request and reused. Getters
 * read the chooser's current color, setColorCode writes it, and actionPerformed applies it to the
 * field.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import com.as.interfaces.utilities.ColorPalette;

import org.openide.util.NbBundle;

public class ColorPickerPanel extends JPanel implements ActionListener, MouseListener {

    /**
     * Its text is the action command on Enter, so what is typed selects the branch taken in
     * actionPerformed.
     */
    JTextField colorField;
    JColorChooser colorChooser;
    /**
     * Null until first needed, then reused.
     */
    JDialog chooserDialog;
    private boolean enabled;
    /**
     * Color last applied to the field; the "edit" command restores it.
     */
    Color lastColor;

    public ColorPickerPanel() {
        colorField = new JTextField();
        setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        addKeyListener(new ColorPanelKeyListener(this));
        colorField.setText(NbBundle.getMessage(ColorPickerPanel.class, "smColorChooser.InputField.text")); // NOI18N
        colorField.setBorder(null);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The field fills the panel, preferring 98 by 25 and growing without bound.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(colorField, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(colorField, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));



        // Replaces the bundle text set above, so the field starts empty and Enter in it opens the
        // chooser.
        colorField.setText("");
        setOpaque(true);
        setBackground(Color.WHITE);
        colorField.setEditable(true);
        colorField.addActionListener(this);
        colorField.addMouseListener(this);
        colorField.selectAll();
        enabled = true;
        colorChooser = new JColorChooser();
        setVisible(true);
    }

    /**
     * Walks the chooser's component tree to hook SwatchClickListener onto the swatch area of the
     * selected tab, then wraps the chooser in a modal dialog. It depends on the look-and-feel's
     * nesting: the first JTabbedPane named "ColorChooser.tabPane", then four levels that each take
     * the first JPanel child.
     */
    private JDialog createChooserDialog() {
        JPanel tabPanel = null;
        JPanel level1 = null;
        JPanel level2 = null;
        JPanel level3 = null;
        JPanel level4 = null;

        Component comps[] = colorChooser.getComponents();
        for (int i = 0; i < comps.length; i++) {
            Component comp;
            if ((comp = comps[i]) instanceof JTabbedPane) {
                JTabbedPane tabPane;
                if ((tabPane = (JTabbedPane) comp).getName().equals("ColorChooser.tabPane")) {
                    tabPanel = (JPanel) tabPane.getSelectedComponent();
                }
                break;
            }
        }

        Component comps1[] = tabPanel.getComponents();
        for (int j = 0; j < comps1.length; j++) {
            Component comp1;
            if ((comp1 = comps1[j]) instanceof JPanel) {
                level1 = (JPanel) comp1;
                break;
            }
        }
        final Component comps2[] = level1.getComponents();
        for (int k = 0; k < comps2.length; k++) {
            final Component comp2;
            if ((comp2 = comps2[k]) instanceof JPanel) {
                level2 = (JPanel) comp2;

                break;
            }

        }



        final Component comps3[] = level2.getComponents();
        for (int l = 0; l < comps3.length; l++) {
            final Component comp3;
            if ((comp3 = comps3[l]) instanceof JPanel) {
                level3 = (JPanel) comp3;

                break;
            }

        }



        final Component comps4[] = level3.getComponents();
        for (int m = 0; m < comps4.length; m++) {
            final Component comp4;

            if ((comp4 = comps4[m]) instanceof JPanel) {
                level4 = (JPanel) comp4;
                break;

            }
        }

        level4.addMouseListener(new SwatchClickListener(this));

        // The panel is the OK listener, so confirming runs actionPerformed; no cancel listener is
        // given.
        chooserDialog = JColorChooser.createDialog(colorField, "Pick a Color", true, colorChooser, this, null);

        return chooserDialog;
    }

    private int getGreen2() {
        if (colorChooser != null) {
            return colorChooser.getColor().getGreen();
        } else {
            return 0;
        }
    }

    /**
     * The chooser is set before the foreground is picked because getTextColor reads its new green
     * value.
     */
    public final void setColorCode(String aRgb) {
        if (colorChooser != null) {
            colorChooser.setColor(ColorPalette.parseColor(aRgb));
        }
        colorField.setBackground(ColorPalette.parseColor(aRgb));
        colorField.setForeground(getTextColor());
    }

    public final Color getColor() {
        Color GeneralColor = Color.white;
        if (colorChooser != null) {
            GeneralColor = colorChooser.getColor();
        }
        return GeneralColor;
    }

    public static Color toColor(String rgb) {
        return ColorPalette.parseColor(rgb);
    }

    public final void setColorText(String text) {
        colorField.setText(text);
    }

    public final String getColorText() {
        return colorField.getText();
    }

    /**
     * Contrast comes from green alone: green 80 gives white text, green 200 gives black, whatever
     * red and blue are.
     */
    public final Color getTextColor() {
        if (getGreen2() < 103) {
            return Color.white;
        }
        return Color.black;
    }

    /**
     * Each channel falls back to 0 without a chooser; formatting is left to
     * ColorPalette.toRgbString.
     */
    public final String getRgbString() {
        int r, g, b;
        if (colorChooser != null) {
            r = colorChooser.getColor().getRed();
        } else {
            r = 0;
        }
        g = getGreen2();
        if (colorChooser != null) {
            b = colorChooser.getColor().getBlue();
        } else {
            b = 0;
        }
        return ColorPalette.toRgbString(r, g, b);
    }

    /**
     * Opens the dialog while enabled; since it is modal, setVisible blocks until the dialog
     * closes.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (enabled) {
            if (chooserDialog == null) {
                createChooserDialog();
            }

            chooserDialog.setTitle("Color Chooser:www.vendor.example");
            chooserDialog.setLocation(WindowPlacement.centerLocation(chooserDialog.getSize()));
            chooserDialog.setVisible(true);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Serves Enter in the field and the dialog's OK button. "edit" restores lastColor and reopens
     * the dialog, blank text opens it like a click, and any other command paints the field with
     * the chooser's current color.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if ("edit".equals(e.getActionCommand())) {
            colorField.setBackground(lastColor);
            colorField.setForeground(getTextColor());
            colorChooser.setColor(lastColor);
            chooserDialog.setVisible(true);
        } else if (e.getActionCommand().trim().equals("")) {
            if (enabled) {
                if (chooserDialog == null) {
                    createChooserDialog();
                }

                chooserDialog.setTitle("Color Chooser:www.vendor.example");
                chooserDialog.setLocation(WindowPlacement.centerLocation(chooserDialog.getSize()));

                chooserDialog.setVisible(true);
            }
        } else {
            // Typed text is not parsed; the chooser's color is used as is.
            lastColor = colorChooser.getColor();
            colorField.setBackground(lastColor);
            colorField.setForeground(getTextColor());
        }
    }

    /**
     * Does not call JPanel.setEnabled, so only editability and the dialog gate change.
     */
    @Override
    public void setEnabled(boolean enable) {
        colorField.setEditable(enable);
        enabled = enable;
    }

    public final JTextField getColorField() {
        return colorField;
    }
}
