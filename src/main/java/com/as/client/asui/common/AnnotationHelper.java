package com.as.client.asui.common;

/** Reads the annotation text of an account sheet. */
public final class AnnotationHelper {

    private static final AnnotationHelper INSTANCE = new AnnotationHelper();

    public static AnnotationHelper getInstance() {
        return INSTANCE;
    }

    /** The annotation with its blanks collapsed to single spaces. */
    public String parseAnnotation(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }
}
