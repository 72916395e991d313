package com.as.client.asui;

import java.util.logging.Logger;
import org.openide.modules.ModuleInstall;

/**
 * The class the host calls when it loads this module.
 */
public class Installer extends ModuleInstall {

    private static final Logger LOG = Logger.getLogger(Installer.class.getName());

    @Override
    public void restored() {
        LOG.info("ASUI client module started");
    }
}
