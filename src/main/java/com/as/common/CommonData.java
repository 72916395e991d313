/*
 * Builds a static map from integer ids to the top-level classes of com.as.common.messages when the
 * class loads. It lists entry names from the jar that holds CommonData, or the messages directory
 * next to its class file. It sorts the names and numbers the matching classes from 1. Id 223 is
 * then bound to Message. getClass only reads the map.
 */
package com.as.common;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;

/** The message classes by class id: 223 is the base Message, the classes of com.as.common.messages are 1, 2, ... in name order. */
public final class CommonData {

    private static final String PACKAGE = "com/as/common/messages/";
    private static final Map<Integer, Class<?>> CLASSES = new HashMap<>();

    static {
        // The TreeSet sorts names, so ids follow name order: messages/A.class and messages/B.class
        // get 1 and 2.
        TreeSet<String> names = new TreeSet<>();
        try {
            URL location = CommonData.class.getResource("CommonData.class");
            if ("jar".equals(location.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) location.openConnection();
                // Stops the cached JarFile from being shared, so closing it below cannot close a
                // jar that other loads use.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements();) {
                        names.add(e.nextElement().getName());
                    }
                }
            } else {
                for (String name : new File(new File(location.toURI()).getParentFile(), "messages").list()) {
                    names.add(PACKAGE + name);
                }
            }
        } catch (Exception e) {
            // Any listing failure is logged and not thrown; loading goes on with the names
            // gathered so far.
            java.util.logging.Logger.getLogger(CommonData.class.getName()).log(java.util.logging.Level.WARNING, null, e);
        }
        int id = 0;
        for (String name : names) {
            // Keeps classes directly in the package: no nested or anonymous classes (the '$'
            // test), nothing in sub-folders.
            if (name.startsWith(PACKAGE) && name.endsWith(".class") && !name.contains("$") && name.indexOf('/', PACKAGE.length()) < 0) {
                try {
                    // initialize false loads the class without running its static initializers.
                    CLASSES.put(++id, Class.forName(name.replace('/', '.').replace(".class", ""), false, CommonData.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    // Takes the id back, so a class that fails to load leaves no gap in the
                    // numbering.
                    id--;
                }
            }
        }
        // Put last, so it replaces any message class that was numbered 223.
        CLASSES.put(223, Message.class);
    }

    /** The class registered under this id; null for none. */
    public static Class<?> getClass(int id) {
        return CLASSES.get(id);
    }
}
