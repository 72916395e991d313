/*
 * Edits a cheque template layout: a 580x270 preview canvas shows a barcode box and up to 28 named
 * field boxes as labelled 3D rectangles, with Preview and Reset buttons beneath. loadLayout fills
 * the slot boxes from the DIMENSION_SIZE map in LocalStore. paintContents redraws the background,
 * the barcode and every non-null slot, and drawRotatedText places each label by alignment and
 * rotation, turning a box red when it leaves the canvas clip or overlaps another. Geometry,
 * alignment and rotation sit in three parallel 28-entry vectors indexed alike, and the label for
 * slot i is stored under "el"+i in labels. The preview canvas supplies canvasGraphics on each
 * paint, so loading and direct drawing need that canvas to have painted first.
 */
package com.as.client.asui.commonUI;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;

import org.openide.util.NbBundle;

import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.LocalStore;
import com.as.common.messages.FieldDefinition;
import com.as.interfaces.FieldEventHandler;

public class ChequeFieldsPanel extends JPanel {

    /**
     * Barcode box, given its default by resetDefaults in the constructor; fieldAt and findOverlap
     * read it without a null check, so setBarcodeArea must not be passed null.
     */
    private Rectangle2D.Float barcodeArea = null;
    private Rectangle2D.Float fieldArea2 = null;
    private Rectangle2D.Float fieldArea3 = null;
    private Rectangle2D.Float fieldArea4 = null;
    private Rectangle2D.Float fieldArea5 = null;
    private Rectangle2D.Float fieldArea6 = null;
    private Rectangle2D.Float fieldArea7 = null;
    private Rectangle2D.Float fieldArea8 = null;
    private Rectangle2D.Float fieldArea9 = null;
    private Rectangle2D.Float fieldArea10 = null;
    private Rectangle2D.Float fieldArea11 = null;
    private Rectangle2D.Float fieldArea12 = null;
    private Rectangle2D.Float fieldArea13 = null;
    private Rectangle2D.Float fieldArea14 = null;
    private Rectangle2D.Float fieldArea15 = null;
    private Rectangle2D.Float fieldArea16 = null;
    private Rectangle2D.Float fieldArea17 = null;
    private Rectangle2D.Float fieldArea18 = null;
    private Rectangle2D.Float fieldArea19 = null;
    private Rectangle2D.Float fieldArea20 = null;
    private Rectangle2D.Float fieldArea21 = null;
    private Rectangle2D.Float fieldArea22 = null;
    private Rectangle2D.Float fieldArea23 = null;
    private Rectangle2D.Float fieldArea24 = null;
    private Rectangle2D.Float fieldArea25 = null;
    private Rectangle2D.Float fieldArea26 = null;
    private Rectangle2D.Float fieldArea27 = null;
    private Rectangle2D.Float fieldArea28 = null;
    private Rectangle2D.Float fieldArea29 = null;

    /**
     * Label of the box last hit by fieldAt, either "Barcode" or a slot's label; a miss leaves it
     * unchanged.
     */
    private String selectedLabel = null;

    private final Color textColor = Color.BLACK;
    private final Color fillColor = Color.white;
    private final Color errorColor = Color.red;

    /**
     * Size of the background rectangle that paintContents fills; resetDefaults sets 657x297, which
     * is larger than the 580x270 canvas.
     */
    private int width = 50;
    private int height = 25;

    /**
     * Codes read by alignmentFactor ("C", "R", otherwise left) and by rotationForCode ("L", "R",
     * "U", otherwise unturned).
     */
    private String barcodeAlignment = "L";
    private String barcodeRotation = "N";
    private String fieldAlignment1 = "C";
    private String fieldAlignment2 = "C";
    private String fieldAlignment3 = "C";
    private String fieldAlignment4 = "C";
    private String fieldAlignment5 = "C";
    private String fieldAlignment6 = "C";
    private String fieldAlignment7 = "C";
    private String fieldAlignment8 = "C";
    private String fieldAlignment9 = "C";
    private String fieldAlignment10 = "C";
    private String fieldAlignment11 = "C";
    private String fieldAlignment12 = "C";
    private String fieldAlignment13 = "C";
    private String fieldAlignment14 = "C";
    private String fieldAlignment15 = "C";
    private String fieldAlignment16 = "C";
    private String fieldAlignment17 = "C";
    private String fieldAlignment18 = "C";
    private String fieldAlignment19 = "C";
    private String fieldAlignment20 = "C";
    private String fieldAlignment21 = "C";
    private String fieldAlignment22 = "C";
    private String fieldAlignment23 = "C";
    private String fieldAlignment24 = "C";
    private String fieldAlignment25 = "C";
    private String fieldAlignment26 = "C";
    private String fieldAlignment27 = "C";
    private String fieldAlignment28 = "C";
    private String fieldRotation1 = "N";
    private String fieldRotation2 = "N";
    private String fieldRotation3 = "N";
    private String fieldRotation4 = "N";
    private String fieldRotation5 = "N";
    private String fieldRotation6 = "N";
    private String fieldRotation7 = "N";
    private String fieldRotation8 = "N";
    private String fieldRotation9 = "N";
    private String fieldRotation10 = "N";
    private String fieldRotation11 = "N";
    private String fieldRotation12 = "N";
    private String fieldRotation13 = "N";
    private String fieldRotation14 = "N";
    private String fieldRotation15 = "N";
    private String fieldRotation16 = "N";
    private String fieldRotation17 = "N";
    private String fieldRotation18 = "N";
    private String fieldRotation19 = "N";
    private String fieldRotation20 = "N";
    private String fieldRotation21 = "N";
    private String fieldRotation22 = "N";
    private String fieldRotation23 = "N";
    private String fieldRotation24 = "N";
    private String fieldRotation25 = "N";
    private String fieldRotation26 = "N";
    private String fieldRotation27 = "N";
    private String fieldRotation28 = "N";

    /**
     * Graphics of the preview canvas, replaced on every PreviewCanvas paint and disposed on
     * removeNotify. drawRotatedText reads its clip for the inside-canvas test, and loadLayout and
     * drawField draw straight onto it, so it is null until the canvas first paints.
     */
    Graphics2D canvasGraphics = null;

    private boolean barcodeHidden = false;
    private final FieldMouseHandler mouseHandler = new FieldMouseHandler(this);
    int offsetX;
    int offsetY;
    /**
     * DragListener and ResetFieldsListener call this directly, so it must be set through
     * setEventListener before the user drags or resets.
     */
    FieldEventHandler eventListener = null;
    /**
     * Maps "el" plus the slot index to the field name drawn in that slot; loadLayout fills it.
     */
    private HashMap<String, String> labels;

    /**
     * Used here only for parseInt on the dimension tokens in loadLayout.
     */
    private DateFormatter converter = null;
    /**
     * Three parallel vectors of 28 entries each, one entry per slot index, created lazily by their
     * getters; a null area marks an empty slot.
     */
    private Vector<Rectangle2D.Float> __slotAreas;
    private Vector<String> __slotAlignments;
    private Vector<String> __slotRotations;

    public ChequeFieldsPanel() {

        // Slots and defaults are set up before the components exist; resetDefaults skips updateUI
        // while jPanel1 is still null.
        clearSlots();
        resetDefaults();

        jPanel1 = new PreviewCanvas(this);
        resetButton = new JButton();
        previewButton = new JButton();

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jPanel1.setMaximumSize(new java.awt.Dimension(580, 270));
        jPanel1.setMinimumSize(new java.awt.Dimension(580, 270));
        jPanel1.setPreferredSize(new java.awt.Dimension(580, 270));
        // Both this listener and the mouse handler added below receive drag events from the
        // canvas.
        jPanel1.addMouseMotionListener(new DragListener(this));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 576, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 268, Short.MAX_VALUE)
        );

        resetButton.setText(NbBundle.getMessage(ChequeFieldsPanel.class, "ChequeFieldsPanel.btnResetFields.text"));      // NOI18N
        resetButton.addActionListener(new ResetFieldsListener(this));
        previewButton.setText(NbBundle.getMessage(ChequeFieldsPanel.class, "ChequeFieldsPanel.btnPreview.text"));      // NOI18N
        previewButton.addActionListener(new PreviewListener(this));


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(previewButton)
                .addGap(1, 1, 1)
                .addComponent(resetButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(previewButton)
                .addComponent(resetButton))
                .addContainerGap())
        );

        labels = new HashMap<>();
        jPanel1.addMouseMotionListener(mouseHandler);
        jPanel1.addMouseListener(mouseHandler);
        jPanel1.addMouseWheelListener(new FieldWheelHandler(this));
        // With traversal keys disabled, Tab and Shift+Tab reach the canvas as key events instead
        // of moving focus.
        jPanel1.setFocusable(true);
        jPanel1.setFocusTraversalKeysEnabled(false);
        converter = ClientSession.getInstance().getSettingsObject();
    }

    public final void setEventListener(final FieldEventHandler eventListener) {

        this.eventListener = eventListener;
    }


    /**
     * Only nulls the slot areas; alignments, rotations and labels keep their values. The first
     * call to getSlotAreas creates the 28 slots.
     */
    public final void clearSlots() {

        for (int i = 0; i < getSlotAreas().size(); i++) {
            getSlotAreas().set(i, null);
        }
    }

    /**
     * Entry i goes to slot i, so entries must number at most 28. Each field's geometry comes from
     * the DIMENSION_SIZE map, keyed by trimmed field name, as a "#"-separated string: x, y, width,
     * height, alignment at index 4, and rotation at index 7 when there are more than seven tokens,
     * otherwise "N". For example, "10#20#100#18#R" gives a 100x18 box at (10,20), right aligned
     * and unturned. The result maps each field name to " ", or to the default string when no
     * dimensions were stored. canvasGraphics must already be set.
     */
    public final HashMap loadLayout(final Vector<FieldDefinition> entries, final boolean barcodeHidden) {
        final HashMap lookupTable = new HashMap();
        String elementsList = " ";
        this.barcodeHidden = barcodeHidden;
        HashMap dimensionMap = null;
        this.clearSlots();
        Vector _dimensions;

        // Only the first element of the stored vector is used, as the dimension map.
        if ((_dimensions = LocalStore.getInstance().getVectorByKey("DIMENSION_SIZE")) != null) {
            dimensionMap = (HashMap) _dimensions.elementAt(0);
        }

        for (int i = 0; i < entries.size(); i++) {
            elementsList = " ";
            final FieldDefinition entry = entries.elementAt(i);
            final String key = entry.getFieldName();
            final String moduleName = entry.getModuleName();
            String[] values = null;
            final String tokens;

            if (dimensionMap != null && (tokens = (String) dimensionMap.get(key.trim())) != null) {
                values = tokens.trim().split("#");
            }
            final Rectangle2D.Float slotArea;

            // This is null for every index below 28, because clearSlots ran above, so each entry
            // gets placed.
            if ((slotArea = getSlotAreas().elementAt(i)) == null) {

                if (values != null) {
                    getSlotAreas().set(i, new Rectangle2D.Float(converter.parseInt(values[0]), converter.parseInt(values[1]), converter.parseInt(values[2]), converter.parseInt(values[3])));
                    getSlotAlignments().set(i, values[4]);
                    getSlotRotations().set(i, values.length > 7 ? values[7] : "N");

                } else {

                    // With no stored dimensions, the box goes to (450,170) at 50x20 and keeps the
                    // slot's current alignment and rotation; the caller gets the default string
                    // back in the result map.
                    getSlotAreas().set(i, new Rectangle2D.Float(450, 170, 50, 20));
                    elementsList = "450#170#50#20#C#12#False#N";
                }

                // Keys use the slot index, which is how paintContents and fieldAt look the label
                // up again.
                labels.put("el" + String.valueOf(i), key);
            }
            // The value is " " unless this entry fell back to the default, in which case it is
            // the default string.
            lookupTable.put(entry.getFieldName(), elementsList);
        }
        // Redraws straight onto the canvas Graphics, then asks the canvas to refresh through
        // updateUI.
        this.paintContents(this.canvasGraphics);
        this.jPanel1.updateUI();

        return lookupTable;
    }

    /**
     * Parses the four strings with DateFormatter.parseAmount (height comes before width) and
     * writes them into slotArea in place, so anyone holding that rectangle sees the new geometry.
     * It then draws the box and its label directly on canvasGraphics. alignment and rotation take
     * the numeric forms from alignmentFactor and rotationForCode, for example 0.5 and 90.
     */
    public final void drawField(final String xCoord, final String yCoord, final String height, String width, Rectangle2D.Float slotArea, final String key, final float alignment, float rotation) {
        final double x, y, cW, cH;
        x = DateFormatter.parseAmount(xCoord).doubleValue();
        y = DateFormatter.parseAmount(yCoord).doubleValue();
        cW = DateFormatter.parseAmount(width).doubleValue();
        cH = DateFormatter.parseAmount(height).doubleValue();
        slotArea.setRect(x, y, cW, cH);
        this.drawRotatedText(this.canvasGraphics, slotArea, key, this.textColor, alignment, rotation);
        this.jPanel1.updateUI();
    }

    /**
     * Draws into g a white width x height background with a black border, then the barcode unless
     * it is hidden, then every non-null slot using the label, alignment and rotation at its index.
     * The red validity colouring inside drawRotatedText is judged against canvasGraphics, not g.
     */
    void paintContents(final Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        String _label;
        g.setColor(fillColor);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(textColor);
        g.drawRect(0, 0, this.width, this.height);
        g.drawRect(1, 1, this.width - 2, this.height - 2);
        g.drawRect(1, 1, this.width, this.height);

        if (!this.barcodeHidden) {
            _label = "Barcode";
            this.drawRotatedText(g, this.barcodeArea, _label, this.textColor, alignmentFactor(this.barcodeAlignment), rotationForCode(this.barcodeRotation));
        }
        final Vector slotAreas = this.getSlotAreas();

        for (int i = 0; i < slotAreas.size(); i++) {
            final Rectangle2D.Float area;

            if ((area = (Rectangle2D.Float) slotAreas.elementAt(i)) != null) {
                _label = (String) labels.get("el" + String.valueOf(i));
                this.drawRotatedText(g, (Rectangle2D.Float) slotAreas.elementAt(i), _label, this.textColor, alignmentFactor((String) this.getSlotAlignments().elementAt(i)), rotationForCode((String) this.getSlotRotations().elementAt(i)));
            }
        }
    }

    /**
     * "C" gives 0.5 and "R" gives 1; any other code, including null and "L", gives 0 (left).
     * drawRotatedText compares the result with exactly 0 and 0.5, and treats anything else as
     * right.
     */
    private static float alignmentFactor(final String alignment) {
        final float _alignment;
        _alignment = 0;

        if (alignment != null) {
            if (alignment.equals("C")) {
                return 0.5F;
            }
            if (alignment.equals("R")) {
                return 1;
            }
        }
        return _alignment;
    }

    /**
     * "L" gives -90, "R" gives 90 and "U" gives 180 degrees; null and any other code give 0. These
     * are the only four values drawRotatedText positions text for.
     */
    private static float rotationForCode(final String rotation) {
        if (rotation == null) {
            return 0;
        }

        switch (rotation) {
            case "L":
                return -90;

            case "R":
                return 90;

            case "U":
                return 180;

            default:
                return 0;
        }
    }

    /**
     * Goes straight to paint, with no separate background clearing.
     */
    @Override
    public void update(final Graphics g) {

        this.paint(g);
    }

    /**
     * After normal painting, draws a colour legend below the canvas: "Right" in black at (25,275)
     * and "Error" in red at (150,275). These match the colours drawRotatedText uses for valid and
     * invalid boxes.
     */
    @Override
    public void paint(final Graphics g) {

        super.paint(g);
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        String _label1 = "Right";
        this.drawCaption(g2, (new Rectangle2D.Float(25, 275, 100, 20)), _label1, this.textColor);
        final String _label;
        _label = "Error";
        this.drawCaption(g2, (new Rectangle2D.Float(150, 275, 100, 20)), _label, this.errorColor);
    }

    
    /**
     * Resizes only the preview canvas, not this panel; calls made before jPanel1 exists do
     * nothing.
     */
    @Override
    public void setSize(final int x, final int y) {

        if (this.jPanel1 != null) {
            this.jPanel1.setSize(x, y);
            this.jPanel1.repaint();
        }
    }

    /**
     * Also repaints the preview canvas, so both the legend and the boxes refresh.
     */
    @Override
    public void repaint() {

        super.repaint();

        if (this.jPanel1 != null) {
            this.jPanel1.repaint();
        }
    }

    /**
     * Draws a double 3D outline and places the text 5 px in and 15 px down, then restores the text
     * colour.
     */
    private void drawCaption(final Graphics2D g, final Rectangle2D.Float r, final String _label, final Color labelColor) {
        g.setColor(labelColor);
        g.draw3DRect((int) r.x, (int) r.y, (int) r.width, (int) r.height, true);
        g.draw3DRect((int) r.x + 1, (int) r.y + 1, (int) r.width - 2, (int) r.height - 2, true);
        g.drawString(_label, (int) r.x + 5, (int) r.y + 15);
        g.setColor(this.textColor);
    }

    

    /**
     * A box is valid only when it lies fully inside the canvas Graphics clip and overlaps no other
     * box; otherwise it is drawn red. Any exception, such as canvasGraphics still being null, is
     * caught and printed together with the label.
     */
    private void drawRotatedText(final Graphics2D g, final Rectangle2D.Float areaRect, final String _label, Color labelColor, final float alignment, final float rotation) {

        try {

            boolean valid;
            valid = false;
            final Rectangle clip;

            // The containment test always uses the canvas Graphics clip, whichever g is being
            // drawn on; a box partly outside stays red without an overlap check.
            if ((clip = this.canvasGraphics.getClipBounds()).contains(areaRect.getBounds())) {
                final Rectangle2D.Float conflict = findOverlap(areaRect);
                valid = conflict == null;
            }

            if (!valid) {
                labelColor = this.errorColor;
            }
            g.setColor(labelColor);
            g.draw3DRect((int) areaRect.x, (int) areaRect.y, (int) areaRect.width, (int) areaRect.height, true);
            g.draw3DRect((int) areaRect.x + 1, (int) areaRect.y + 1, (int) areaRect.width - 2, (int) areaRect.height - 2, true);
            final FontMetrics fMetrics = g.getFontMetrics();
            final IntPair originalSize;
            // Text size is taken as string width by ascent; descent plays no part in placement.
            originalSize = new IntPair(fMetrics.stringWidth(_label), fMetrics.getAscent());
            final int textHeight, textWidth;
            Point drawLocation;
            textWidth = originalSize.first;
            textHeight = originalSize.second;
            // r and s are the centre of the box.
            final float r = areaRect.x + areaRect.width / 2;
            final float s = areaRect.y + areaRect.height / 2;
            int locateX, locateY;
            locateX = locateY = 0;

            // Unturned text gets a baseline 9 px plus the ascent below the box top. Example: for
            // box (450,170,50,20) and centred text 30 wide with ascent 12, locateX = 475 - 15 =
            // 460 and locateY = 170 + 4 + 12 + 5 = 191. textWidth / 2 uses integer division.
            if (rotation == 0) {
                locateY = (int) (areaRect.y + 4 + textHeight + 5);

                if (alignment == 0) {
                    locateX = (int) (areaRect.x + 5);
                } else if (alignment == 0.5F) {
                    locateX = (int) (r - textWidth / 2);
                } else {
                    locateX = (int) (areaRect.x + areaRect.width - textWidth - 5);
                }
            } else if (rotation == 90) {
                locateX = (int) (r - textHeight / 2);

                if (alignment == 0) {
                    locateY = (int) (areaRect.y + 4 + textWidth + 5);
                } else if (alignment == 0.5F) {
                    locateY = (int) (s + textWidth / 2);
                } else {
                    locateY = (int) (areaRect.y + areaRect.height - 4 - 5);
                }
            } else if (rotation == -90) {
                locateX = (int) (r - textHeight / 2);

                if (alignment == 0) {
                    locateY = (int) (areaRect.y + areaRect.height - 4 - 5);
                } else if (alignment == 0.5F) {
                    locateY = (int) (s - textWidth / 2);
                } else {
                    locateY = (int) (areaRect.y + 4 + textWidth + 5);
                }
            } else if (rotation == 180) {
                locateY = (int) (areaRect.y + areaRect.height - 4 - 5);

                if (alignment == 0) {
                    locateX = (int) (areaRect.x + areaRect.width - textWidth - 5);
                } else if (alignment == 0.5F) {
                    locateX = (int) (r - textWidth / 2);
                } else {
                    locateX = (int) (areaRect.x + 5);
                }
            }
            drawLocation = new Point(locateX, locateY);

            final int width, height;
            double dX, dY, theta;
            width = originalSize.first;
            height = originalSize.second;
            theta = 0;

            if (rotation == 90) {
                theta = Math.PI / 2;

            } else if (rotation == -90) {
                theta = -Math.PI / 2;

            } else if (rotation == 180) {
                theta = Math.PI;
            }
            // The pivot is the middle of the text's ascent box: half the width right of the start
            // and half the ascent above the baseline.
            final double d0 = (double) height / 2;
            // pivot of the rotation
            dX = drawLocation.x + (double) width / 2;
            dY = drawLocation.y - d0;

            final AffineTransform originalTransform;
            // The transform is saved and restored so the rotation does not carry over to later
            // drawing on the same Graphics.
            originalTransform = g.getTransform();

            if (theta != 0) {
                g.rotate(theta, dX, dY);
            }
            g.drawString(_label, drawLocation.x, drawLocation.y);
            g.setTransform(originalTransform);
            g.setColor(this.textColor);

            return;

        } catch (Exception e) {
            System.out.println("Title : " + _label);
            e.printStackTrace();
        }
    }

    /**
     * Checks the barcode first, unless it is hidden, then the slots in index order, so where boxes
     * overlap the barcode or the lowest index wins. On a hit it records the label in selectedLabel
     * and returns the stored rectangle itself, so moving it moves the drawn box. On a miss it
     * returns null.
     */
    public final Rectangle2D.Float fieldAt(final int x, final int y) {

        if (!barcodeHidden && barcodeArea.getBounds2D().contains(x, y)) {
            selectedLabel = "Barcode";

            return barcodeArea;
        }
        Rectangle2D.Float fieldArea;
        for (int i = 0; i < this.getSlotAreas().size(); i++) {
            if ((fieldArea = this.getSlotAreas().elementAt(i)) != null && fieldArea.getBounds2D().contains(x, y)) {
                selectedLabel = (String) labels.get("el" + String.valueOf(i));

                return fieldArea;
            }
        }
        return null;
    }

    public final Rectangle2D.Float getBarcodeArea() {
        return barcodeArea;
    }

    /**
     * The alignment and rotation codes are those read by alignmentFactor and rotationForCode.
     */
    public final void setBarcodeArea(final Rectangle2D.Float barcodeArea, final String alignment, final String rotation) {
        this.barcodeArea = barcodeArea;
        barcodeAlignment = alignment;
        barcodeRotation = rotation;
    }

    public final String getSelectedLabel() {
        return this.selectedLabel;
    }

    /**
     * Width and height size the background rectangle drawn by paintContents.
     */
    public final void setWidth(final int width) {
        this.width = width;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    public final JPanel getPreviewPanel() {
        return this.jPanel1;
    }

    /**
     * Only the given box itself is skipped, so another box with identical geometry is reported.
     * The barcode is checked even when it is hidden.
     */
    private Rectangle2D.Float findOverlap(Rectangle2D.Float fieldArea) {
        if (barcodeArea != fieldArea && barcodeArea.intersects(fieldArea)) {
            return barcodeArea;
        }
        for (Rectangle2D.Float area : getSlotAreas()) {
            if (area != null && area != fieldArea && area.intersects(fieldArea)) {
                return area;
            }
        }

        return null;
    }

    /**
     * Also updates selectedLabel on a hit, through fieldAt.
     */
    boolean hasFieldAt(final int x, final int y) {
        return fieldAt(x, y) != null;
    }

    /** Pulls an area that left the 580x270 canvas back inside, one edge per call. */
    void keepInsideCanvas(final Rectangle2D.Float area, final int dx, final int dy) {
        // The left and top edges snap to 0.1.
        if (area.x < 0) {
            area.x = 0.1F;
            return;
        }
        if (area.y < 0) {
            area.y = 0.1F;
            return;
        }
        final float overflowX;
        // The right edge loses the overflow plus the move's dx. Example: x 560, width 50 and dx 5
        // give an overflow of 30, so x becomes 525.
        if ((overflowX = area.x + area.width - 580) > 0) {
            area.x = area.x - overflowX - dx;
            return;
        }
        final float overflowY;
        // The bottom edge works the same way, using dy and the 270 height.
        if ((overflowY = area.y + area.height - 270) > 0) {
            area.y = area.y - overflowY - dy;
        }
    }

    /**
     * Puts the barcode box back at (173,20) with size 48x19 and the background at 657x297; slot
     * boxes, alignments, rotations and labels are left as they are. It can run before jPanel1
     * exists, in which case updateUI is skipped.
     */
    public final void resetDefaults() {


        barcodeArea = new Rectangle2D.Float(173, 20, 48, 19);
        for (String slotAlignment : this.getSlotAlignments()) {
        }
        for (String slotRotation : this.getSlotRotations()) {
        }
        width = 657;
        height = 297;

        if (jPanel1 != null) {
            jPanel1.updateUI();
        }
    }

    /**
     * Creates 28 null slots on the first call. The inner getSlotAreas calls see the vector already
     * assigned and return it, so there is no deeper recursion. Every index-based loop in the panel
     * relies on this count of 28.
     */
    private Vector<Rectangle2D.Float> getSlotAreas() {
        if (__slotAreas == null) {
            __slotAreas = new Vector<>();
            Rectangle2D.Float[] blank = new Rectangle2D.Float[]{null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
            for (int i = 0; i < 28; i++) {
                Rectangle2D.Float element = blank[i];
                getSlotAreas().add(element);
            }
        }
        return __slotAreas;
    }

    /**
     * Seeds 28 alignments from the fieldAlignment fields, all "C" at this point, so each slot
     * starts centred.
     */
    private Vector<String> getSlotAlignments() {
        if (__slotAlignments == null) {
            __slotAlignments = new Vector<>();
            String[] blank = new String[]{fieldAlignment1, fieldAlignment2, fieldAlignment3, fieldAlignment4, fieldAlignment5, fieldAlignment6, fieldAlignment7, fieldAlignment8, fieldAlignment9,
                fieldAlignment10, fieldAlignment11, fieldAlignment12, fieldAlignment13, fieldAlignment14, fieldAlignment15, fieldAlignment16, fieldAlignment17, fieldAlignment18, fieldAlignment19,
                fieldAlignment20, fieldAlignment21, fieldAlignment22, fieldAlignment23, fieldAlignment24, fieldAlignment25, fieldAlignment26, fieldAlignment27, fieldAlignment28};
            String alignment;
            for (int i = 0; i < 28; i++) {
                alignment = blank[i];
                getSlotAlignments().add(alignment);
            }
        }
        return __slotAlignments;
    }

    /**
     * Seeds 28 rotations from the fieldRotation fields, all "N", so each slot starts unturned.
     */
    private Vector<String> getSlotRotations() {
        if (__slotRotations == null) {
            __slotRotations = new Vector<>();
            String[] blank = new String[]{fieldRotation1, fieldRotation2, fieldRotation3, fieldRotation4, fieldRotation5, fieldRotation6, fieldRotation7, fieldRotation8, fieldRotation9,
                fieldRotation10, fieldRotation11, fieldRotation12, fieldRotation13, fieldRotation14, fieldRotation15, fieldRotation16, fieldRotation17, fieldRotation18, fieldRotation19,
                fieldRotation20, fieldRotation21, fieldRotation22, fieldRotation23, fieldRotation24, fieldRotation25, fieldRotation26, fieldRotation27, fieldRotation28};
            for (int i = 0; i < 28; i++) {
                String rotation = blank[i];
                getSlotRotations().add(rotation);
            }
        }
        return __slotRotations;
    }

    /**
     * Package visibility lets the listeners in this package reach the preview button and the
     * canvas.
     */
    JButton previewButton;
    private JButton resetButton;
    JPanel jPanel1;
}
