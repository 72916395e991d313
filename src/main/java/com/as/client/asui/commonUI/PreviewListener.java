/*
 * Handles the Preview button by fetching the handler registered under 5001 in ClientSession and
 * reflectively calling its no-argument createCustomBarcodePreview. setAccessible lets this work
 * even when that method is private. Reflection failures are printed, and the preview button is
 * made visible again either way.
 */
package com.as.client.asui.commonUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.as.client.asui.common.ClientSession;

final class PreviewListener implements ActionListener {

    private ChequeFieldsPanel panel;

    PreviewListener(final ChequeFieldsPanel chequeFields) {
        panel = chequeFields;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        Object panelObject = ClientSession.getInstance().getHandler(5001);

        try {

            // getDeclaredMethod finds only methods declared on the handler's own class, not
            // inherited ones.
            Method method = panelObject.getClass().getDeclaredMethod("createCustomBarcodePreview");
            method.setAccessible(true);
            method.invoke(panelObject);

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        panel.previewButton.setVisible(true);
    }
}
