package com.as.client.asui.common;

/**
 * Stand-in for the tree-table model of another part of the larger program, which is not in this
 * code (this code has no tree table): TreeTableRow names it only as the model its row belongs to.
 */
final class TreeTableModel {
}
