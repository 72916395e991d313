/*
 * Static event hooks of a package-private panel class, each taking the panel and the Swing event
 * that a separate listener forwarded. Every body is empty, so any event routed here returns at
 * once and leaves both the panel and the event as they were. The class keeps no fields, so no
 * state is shared between hooks and the order of calls does not matter.
 */
package com.as.client.asui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

/**
 * Stand-in for the batch detail screen of the larger program, which is not in this code: only the
 * static handlers that its listeners (ActionRelay*, FocusRelay*, ItemRelay300/400, KeyRelay1600,
 * ComponentShownRelay200, FocusGainRelay100, FocusLostRelay4200, BatchDetailActionListener,
 * FocusListenerPrimary/Secondary/Tertiary) call. Their work is not in this code: they do nothing.
 */
final class BatchDetailPanel extends javax.swing.JPanel {

    /**
     * Action hooks: being static, each one gets its panel as an explicit argument rather than
     * through this, so any panel instance can be handed to the same method; none reads its
     * arguments.
     */
    static void handleAction1900(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction2200(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction2500(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction2600(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction2900(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3000(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3100(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3400(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3700(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3800(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction3900(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4000(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4100(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4300(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4400(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4500(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4600(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4700(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4800(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction4900(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction5000(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction5100(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction5200(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction5300(BatchDetailPanel panel, ActionEvent e) {}
    static void handleAction5400(BatchDetailPanel panel, ActionEvent e) {}
    /**
     * Takes the same arguments as the numbered action hooks and likewise returns without reading
     * them.
     */
    static void onAction(BatchDetailPanel panel, ActionEvent e) {}

    /**
     * Focus hooks: the gained and lost suffixes mostly sit next to each other (1200 and 1300, 1400
     * and 1500, up to 3500 and 3600), while 100 has only a gained hook; none changes the panel on
     * focus.
     */
    static void handleFocusGained100(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained1200(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost1300(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained1400(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost1500(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained1700(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost1800(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained2000(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost2100(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained2300(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost2400(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained2700(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost2800(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained3200(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost3300(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusGained3500(BatchDetailPanel panel, FocusEvent e) {}
    static void handleFocusLost3600(BatchDetailPanel panel, FocusEvent e) {}
    /**
     * 4200 is the one lost hook with no gained hook at a neighbouring number; a focus loss routed
     * here, like the others, changes nothing.
     */
    static void handleFocusLost4200(BatchDetailPanel panel, FocusEvent e) {}
    /**
     * Primary, secondary and tertiary hooks each come as a gained and lost pair, so both
     * FocusListener callbacks have a target; all six ignore their events.
     */
    static void onPrimaryFocusGained(BatchDetailPanel panel, FocusEvent e) {}
    static void onPrimaryFocusLost(BatchDetailPanel panel, FocusEvent e) {}
    static void onSecondaryFocusGained(BatchDetailPanel panel, FocusEvent e) {}
    static void onSecondaryFocusLost(BatchDetailPanel panel, FocusEvent e) {}
    static void onTertiaryFocusGained(BatchDetailPanel panel, FocusEvent e) {}
    static void onTertiaryFocusLost(BatchDetailPanel panel, FocusEvent e) {}

    /**
     * An ItemEvent is fired on both selection and deselection; since these hooks ignore it,
     * toggling the item changes nothing here.
     */
    static void handleItemStateChanged300(BatchDetailPanel panel, ItemEvent e) {}
    static void handleItemStateChanged400(BatchDetailPanel panel, ItemEvent e) {}
    /**
     * KeyEvent.consume is not called here, so the typed character still reaches its component as
     * usual.
     */
    static void handleKeyTyped1600(BatchDetailPanel panel, KeyEvent e) {}
    /**
     * Receives the component-shown event and, like the rest, leaves the panel unchanged each time
     * it is shown.
     */
    static void handleComponentShown200(BatchDetailPanel panel, ComponentEvent e) {}
}
