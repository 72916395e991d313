package com.as.client.asui.common;

/**
 * Stand-in for a form of the larger program, which is not in this code: the owner that
 * ActionFormListener, ActionFormHoldListener and ActionFormSkipListener name; they call none of
 * its members.
 */
final class ActionForm {
}
