package com.as.common;

/** A party (person or entity) of the session's lists: its id and name. */
public interface Party {

    long getId();

    String getName();
}
