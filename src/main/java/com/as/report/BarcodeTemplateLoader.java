package com.as.report;

import java.io.InputStream;

/** Gives the JRXML template that custom barcode layouts place their fields on. */
public class BarcodeTemplateLoader {

    private static final BarcodeTemplateLoader INSTANCE = new BarcodeTemplateLoader();

    public static BarcodeTemplateLoader getInstance() {
        return INSTANCE;
    }

    /** A fresh stream of the template for each call. */
    public InputStream getTemplateStream() {
        return BarcodeTemplateLoader.class.getResourceAsStream("/com/as/report/BarcodeTemplate.jrxml");
    }
}
