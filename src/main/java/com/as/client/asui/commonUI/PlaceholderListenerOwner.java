package com.as.client.asui.commonUI;

/**
 * Stand-in for a screen of the larger program, which is not in this code: the owner that
 * PlaceholderActionListener names; it calls none of its members.
 */
final class PlaceholderListenerOwner {
}
