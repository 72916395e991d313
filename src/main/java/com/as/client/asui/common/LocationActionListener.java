/*
 * Opens a map search for the company's location in the desktop browser, then publishes the
 * dialog's loaded setting as the selection under a named event. Coordinates are used when either
 * one is positive, and the URL-encoded address otherwise.
 */
package com.as.client.asui.common;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class LocationActionListener implements ActionListener {

    private UserSettingPrdManagerDialog dialog;

    LocationActionListener(UserSettingPrdManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String url;
        // Only a positive latitude or longitude selects coordinates: 12.5 and 0.0 give
        // "loc:12.5,0.0", while -3.0 and -60.0 fall back to the address.
        if (dialog.context.getCompanyMessage().getLatitude() > 0.0 || dialog.context.getCompanyMessage().getLongitude() > 0.0) {
            url = "https://maps.google.com/maps?q=loc:".concat(String.valueOf(dialog.context.getCompanyMessage().getLatitude())).concat(",").concat(String.valueOf(dialog.context.getCompanyMessage().getLongitude()));
        } else {
            // A null address becomes the text "null" through String.valueOf.
            url = "https://maps.google.com/maps?q=".concat(URLEncoder.encode(String.valueOf(dialog.context.getCompanyMessage().getAddress()), StandardCharsets.UTF_8));
        }
        try {
            URI uri = new URI(url);
            Desktop.getDesktop().browse(uri);
        } catch (IOException | URISyntaxException ex) {
            // Browser failures are only printed, so the selection below is published either way.
            ex.printStackTrace();
        }
        BundleModifier out;
        (out = BundleModifier.getInstance()).setSelectedItems(Stream.of(dialog.setting).collect(Collectors.toCollection(Vector::new)));
        out.publish("MODIFY_USER_LOCATION");
    }
}
