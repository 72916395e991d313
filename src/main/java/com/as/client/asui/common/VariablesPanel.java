package com.as.client.asui.common;

import com.as.common.utils.StringUtils;
import com.as.common.utils.TemplateRenderer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// ═══════════════════════════════════════════════════════════════════════════
//  VariablesPanel
//
//  Owns everything that belongs to ONE named variable group:
//    • its boxed settings panel
//    • the "active" and "exclusive" checkboxes (either may be null)
//    • the template JTextArea where the user types "Hello {{1}}"
//    • the Add / Remove buttons that insert or remove placeholders
//    • the Fill Variables panel where one label + textbox is created
//      per placeholder found in the template
//
//  Query API:
//    • isActive()     → the active checkbox is ticked (or absent)
//    • isExclusive()  → the exclusive checkbox is ticked
//    • getTemplate()  → trimmed template string
//    • toJsonObject() → builds a JSON node from the fill-field values
//    • rebuildFields  → recreates the fill-field rows from the template
//
//  Checkbox interplay (enforced via checkbox listeners):
//    • ticking the exclusive checkbox UNCHECKS the active checkbox
//    • the exclusive checkbox is enabled only while active is unticked
//    • unless active and not exclusive, the panel body is hidden
// ═══════════════════════════════════════════════════════════════════════════
final class VariablesPanel {

    /**
     * Trimmed by nothing here; it is StringUtils.normalize's result, and it titles the border, the
     * labels and the upper-cased field keys.
     */
    private final String varPrefix;
    private final JPanel settingsPanel;           // boxed outer panel
    private final JCheckBox enabledCheck;         // Active (nullable)
    private final JCheckBox exclusiveCheck;       // Exclusive (nullable)
    private final JTextArea templateArea;
    private final JButton addButton;
    private final JButton removeButton;
    private final JPanel fieldsPanel;

    /**
     * Fill-field components: key = prefix in upper case + "_" + placeholder number.
     */
    private final Map<String, JComponent> fieldsByKey;

    /**
     * Number the next Add inserts. It starts at 1 and goes back to 1 when the body hides. After
     * each rebuild it becomes the placeholder count + 1.
     */
    private int nextIndex = 1;

    // ── Constructor ──────────────────────────────────────────────────────
    public VariablesPanel(final WhatsAppTemplateCreatePanel formPanel, final String varPrefix,
                          final JPanel settingsPanel, final JCheckBox enabledCheck,
                          final JCheckBox exclusiveCheck,
                          final JTextArea templateArea, final JButton addButton,
                          final JButton removeButton, final JPanel fieldsPanel) {
        this.varPrefix = StringUtils.normalize(varPrefix);
        this.settingsPanel = settingsPanel;
        this.settingsPanel.setBorder(ClientSession.createTitledBorder(this.varPrefix));
        this.enabledCheck = enabledCheck;
        this.exclusiveCheck = exclusiveCheck;
        this.templateArea = templateArea;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.fieldsPanel = fieldsPanel;
        this.fieldsPanel.setLayout(new BoxLayout(this.fieldsPanel, BoxLayout.Y_AXIS));
        this.fieldsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // TreeMap keeps keys ordered by the template key comparator.
        this.fieldsByKey = new TreeMap<>(TemplateRenderer.placeholderKeyComparator());
        if (this.enabledCheck != null) {
            this.enabledCheck.addActionListener((ActionEvent e) -> this.updateVisibility());
        }
        if (this.exclusiveCheck != null) {
            this.exclusiveCheck.addActionListener((ActionEvent e) -> this.updateVisibility());
        }
        this.addButton.addActionListener((ActionEvent e) -> {
            // Post-increment: with nextIndex 3 this inserts "{{3}}" at the caret and leaves 4
            // until the queued rebuild recounts.
            this.templateArea.insert(
                    new StringBuilder("{{").append(this.nextIndex++).append("}}").toString(),
                    this.templateArea.getCaretPosition());
            this.rebuildFields();
        });
        this.removeButton.addActionListener((ActionEvent e) -> {
            final String template = this.templateArea.getText();
            // Cuts from the last "{{" to the end, so any text typed after that placeholder goes
            // too. A template without "{{" is left untouched.
            final int last = template.lastIndexOf("{{");
            if (last >= 0) {
                this.templateArea.setText(template.substring(0, last));
                // Never drops below 1.
                this.nextIndex = Math.max(1, this.nextIndex - 1);
                this.rebuildFields();
            }
        });
        // Visibility runs first so a hidden body starts with an empty template before the first
        // field build.
        this.updateVisibility();
        this.rebuildFields();
    }

    /**
     * Show/hide the settings panel, template and buttons based on checkbox state.
     * Extra behaviours:
     * • If exclusive is ticked, active is automatically unticked.
     * • The exclusive checkbox is enabled only when active is unticked.
     * • When hidden, the template is cleared and numbering restarts at 1.
     */
    private void updateVisibility() {
        boolean active = (this.enabledCheck == null || this.enabledCheck.isSelected());

        // Exclusive wins: if it is ticked, uncheck Active
        final boolean exclusive = (this.exclusiveCheck != null && this.exclusiveCheck.isSelected());
        // Only unticks Active when that checkbox exists. Without it, active stays true but
        // showBody is still false.
        if (exclusive && this.enabledCheck != null) {
            this.enabledCheck.setSelected(false);
            active = false;
        }
        final boolean showBody = active && !exclusive;
        this.settingsPanel.setVisible(showBody);
        this.templateArea.setVisible(showBody);
        this.addButton.setVisible(showBody);
        this.removeButton.setVisible(showBody);
        // Keep the exclusive checkbox enabled only when active is unticked
        if (this.exclusiveCheck != null && this.enabledCheck != null) {
            // Read after the forced uncheck above, so ticking Exclusive leaves it enabled and it
            // can be unticked again.
            this.exclusiveCheck.setEnabled(!this.enabledCheck.isSelected());
        }
        // Hiding discards the template text, and numbering restarts at 1.
        if (!showBody) {
            this.templateArea.setText("");
            this.nextIndex = 1;
            this.rebuildFields();
        }
    }

    /**
     * Rebuilds the Fill Variables panel from the current template text.
     * All calls are marshalled to the EDT via invokeLater.
     *
     * One JPanel is created per template token, containing:
     * • a label row: prefix + " Var " + index, and a "0 / 60" length counter
     * • a JTextField below
     *
     * Existing text in matching fields is preserved across rebuilds.
     */
    final void rebuildFields() {
        // Queued even when already on the EDT, so fieldsByKey and nextIndex change only after the
        // caller returns.
        SwingUtilities.invokeLater(() -> {
            this.fieldsPanel.removeAll();

            // Snapshot current values before clearing.
            final Map<String, String> savedValues = new HashMap<>();
            // Values are taken before the map is cleared so typed text can survive the rebuild.
            this.fieldsByKey.forEach((k, c) -> {
                if (c instanceof JTextField) {
                    savedValues.put(k, ((JTextField) c).getText());
                }
            });
            this.fieldsByKey.clear();

            final String template = templateArea.getText();
            // A blank template leaves the panel and fieldsByKey empty, so toJsonObject then
            // returns null.
            if (StringUtils.isBlank(template)) {
                fieldsPanel.revalidate();
                fieldsPanel.repaint();
                return;
            }

            // Normalise the template and write it back if it changed, keeping the caret in range
            final String correctedTemplate = TemplateRenderer.normalize(template);

            if (!correctedTemplate.equals(template)) {
                final int caretPos = templateArea.getCaretPosition();
                templateArea.setText(correctedTemplate);
                // setCaretPosition throws for a position past the text end, so the old caret is
                // clamped to the new length.
                templateArea.setCaretPosition(Math.min(caretPos, correctedTemplate.length()));
            }

            final List<Integer> placeholders = TemplateRenderer.extractPlaceholders(correctedTemplate);
            // For example, a template holding {{1}} and {{2}} makes the next Add insert {{3}}.
            this.nextIndex = placeholders.size() + 1;
            for (final Integer i : placeholders) {
                // With a prefix of Body and placeholder 2 the key is "BODY_2" and the label reads
                // "Body Var 2".
                final String key = varPrefix.toUpperCase() + "_" + i;
                final String labelText = varPrefix + " Var " + i;
                final JTextField tf = new JTextField();
                // This 60 caps the input and is also shown in the counter label.
                final int maxlen = 60;
                tf.setColumns(30);
                tf.setPreferredSize(new Dimension(200, 22));
                tf.addFocusListener(new SelectAllOnFocus(this, tf));
                this.fieldsByKey.put(key, tf);

                JPanel row = new JPanel(new BorderLayout(5, 5));
                row.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
                JPanel labelRow = new JPanel(new BorderLayout());
                JLabel nameLabel = new JLabel(labelText);
                JLabel maxLabel = new JLabel("0 / " + maxlen);
                labelRow.add(nameLabel, BorderLayout.WEST);
                labelRow.add(maxLabel, BorderLayout.EAST);
                com.as.interfaces.cellRenderer.TextLengthLimiter.getInstance().applyLimit(tf, maxlen, maxLabel, null);

                row.add(labelRow, BorderLayout.NORTH);
                row.add(tf, BorderLayout.CENTER);
                // The earlier 8/8/4/8 padding becomes the outer border, with a one-pixel grey
                // bottom line inside it.
                row.setBorder(BorderFactory.createCompoundBorder(row.getBorder(),
                        BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY)));
                final JPanel inputRow = row;
                final String saved = savedValues.get(key);
                // Only non-blank values are carried over. Fields whose placeholder number
                // disappeared lose their text.
                if (StringUtils.isNotBlank(saved)) {
                    final JComponent c = this.fieldsByKey.get(key);
                    if (c instanceof JTextField) {
                        ((JTextField) c).setText(saved);
                    }
                }
                this.fieldsPanel.add(inputRow);
            }
            this.fieldsPanel.revalidate();
            this.fieldsPanel.repaint();
        });
    }

    // ── Public query API ─────────────────────────────────────────────────
    public final String getTemplate() {
        return this.templateArea.getText().trim();
    }

    public final boolean isActive() {
        return this.enabledCheck == null || this.enabledCheck.isSelected();
    }

    public final boolean isExclusive() {
        return this.exclusiveCheck != null && this.exclusiveCheck.isSelected();
    }

    /**
     * Builds an object mapping {@code containerKey} to an array that holds
     * one array of the fill-field values.
     * Returns {@code null} if there are no fill fields.
     */
    public final ObjectNode toJsonObject(final String containerKey) {
        // fieldsByKey is filled only once the queued rebuild has run. A call right after
        // construction or an edit sees the previous set.
        if (this.fieldsByKey.isEmpty()) {
            return null;
        }
        final ArrayNode valuesArr = JsonNodeFactory.instance.arrayNode();
        // Values follow the key comparator's order, not the order they appear in the template.
        this.fieldsByKey.values().forEach(c -> {
            if (c instanceof JTextField) {
                valuesArr.add(((JTextField) c).getText());
            }
        });
        final ArrayNode keyValuesArr = JsonNodeFactory.instance.arrayNode();
        keyValuesArr.add(valuesArr);
        final ObjectNode root = JsonNodeFactory.instance.objectNode();
        // With containerKey "body" and two fields the result is {"body": [["Ann","42"]]}.
        root.set(containerKey, keyValuesArr);
        return root;
    }

}
