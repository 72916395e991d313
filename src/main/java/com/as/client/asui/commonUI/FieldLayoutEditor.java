/*
 * Edits where the fields of a label sit and saves that layout locally. The constructor makes this
 * editor the panel's field listener and command handler 5001 in the session. The field definitions
 * are loaded into the panel only once the window opens. Every drag and reset writes the affected
 * box into moved, keyed by label, so a box dragged twice keeps only its last place. Saving merges
 * moved over the stored layout map and writes it back.
 */
package com.as.client.asui.commonUI;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.LocalStore;
import com.as.common.messages.FieldDefinition;
import com.as.interfaces.CommandHandler;
import com.as.interfaces.FieldEventHandler;

/** The label field-layout editor: hosts a ChequeFieldsPanel (handler 5001), keeps the moved boxes and saves them as the "DIMENSION_SIZE" layout. */
public class FieldLayoutEditor extends JDialog implements FieldEventHandler, CommandHandler {

    final ChequeFieldsPanel panel = new ChequeFieldsPanel();
    final Map<String, Rectangle2D.Float> moved = new LinkedHashMap<>();

    public FieldLayoutEditor(final Vector<FieldDefinition> fields) {
        super(ClientSession.getInstance().getFrame(), "Label Field Layout");
        panel.setEventListener(this);
        ClientSession.getInstance().registerHandler(5001, this);
        JButton save = new JButton("Save Layout");
        save.addActionListener(e -> saveLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(save, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // The preview is painted once at its shown size before the fields are loaded into
                // it.
                panel.getPreviewPanel().paintImmediately(new Rectangle(panel.getPreviewPanel().getSize()));
                panel.loadLayout(fields, false);
            }
        });
        pack();
    }

    @Override
    public void fieldDragged(MouseEvent evt) {
        Rectangle2D.Float area = panel.fieldAt(evt.getX(), evt.getY());
        // Drags that start on empty canvas find no box and record nothing.
        if (area != null) {
            moved.put(panel.getSelectedLabel(), area);
        }
    }

    @Override
    public void fieldsReset() {
        moved.put("Barcode", panel.getBarcodeArea());
    }

    @Override
    public Object dispatchCommand(String argument, int command) {
        // No command is acted on; every call returns null.
        return null;
    }

    /** Each moved box as "x#y#w#h#align#size#bold#rotation", written into the stored dimension map. */
    @SuppressWarnings("unchecked")
    HashMap<String, String> saveLayout() {
        Vector<Object> stored = LocalStore.getInstance().getVectorByKey("DIMENSION_SIZE");
        // The stored layout is a vector whose first element is the name-to-dimension map; fields
        // not moved keep their stored entries.
        HashMap<String, String> dimensions = stored == null ? new HashMap<>() : (HashMap<String, String>) stored.elementAt(0);
        // Names are trimmed, coordinates are rounded and the trailing parts are fixed: a box at
        // 10.4, 20.6 of 100 by 30 becomes 10#21#100#30#C#12#False#N.
        moved.forEach((name, r) -> dimensions.put(name.trim(), Math.round(r.x) + "#" + Math.round(r.y) + "#" + Math.round(r.width) + "#" + Math.round(r.height) + "#C#12#False#N"));
        Vector<Object> layout = new Vector<>();
        layout.add(dimensions);
        LocalStore.getInstance().put("DIMENSION_SIZE", layout);
        DialogUtils.showSuccess(this, "Layout saved: " + moved.size() + " field(s) moved.");
        return dimensions;
    }

    /** Called by the Preview button (PreviewListener) through handler 5001: shows the stored layout of each field. */
    private void createCustomBarcodePreview() {
        Vector<Object> stored = LocalStore.getInstance().getVectorByKey("DIMENSION_SIZE");
        DialogUtils.showInfo(this, stored == null ? "No layout saved yet." : String.valueOf(stored.elementAt(0)));
    }
}
