/*
 * Compiles a JRXML template read from the class path and keeps the result in a static map keyed by
 * path, so each path is compiled once and later calls return the same cached report.
 */
package com.as.report;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

/** Loads a report template (JRXML text) from the class path and compiles it once per path. */
public class ReportLoader {

    private static final Map<String, JasperReport> COMPILED = new HashMap<>();

    public JasperReport load(String path) throws JRException {
        // Holding the map's lock across lookup and compile stops two threads compiling one path
        // twice; a missing resource or a failed compile caches nothing.
        synchronized (COMPILED) {
            JasperReport report = COMPILED.get(path);
            if (report == null) {
                InputStream in = ReportLoader.class.getResourceAsStream(path);
                if (in == null) {
                    throw new JRException("Report not found: " + path);
                }
                try {
                    COMPILED.put(path, report = JasperCompileManager.compileReport(in));
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        // nothing more to do with the stream
                    }
                }
            }
            return report;
        }
    }
}
