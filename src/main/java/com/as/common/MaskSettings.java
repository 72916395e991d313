package com.as.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The lengths of the company's number masks, by mask name. */
public class MaskSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    @lombok.Getter
    private final Map<String, Integer> lengths = new HashMap<>();

    /** The length of the named mask; 0 for an unknown mask. */
    public int getLength(String name) {
        return lengths.getOrDefault(name, 0);
    }
}
