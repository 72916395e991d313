package com.as.interfaces;

/** A screen that registers with the session to follow changes of the item masters. */
public interface ItemChangeListener {
}
