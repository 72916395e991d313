package com.as.interfaces;

/** A screen registered with the session under a handler id, answering numbered commands. */
public interface CommandHandler {

    Object dispatchCommand(String argument, int command);
}
