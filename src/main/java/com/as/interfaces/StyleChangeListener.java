package com.as.interfaces;

/** A screen that registers with the session to follow changes of the style masters. */
public interface StyleChangeListener {
}
