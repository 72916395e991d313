/*
 * Holds two mutable int values in package-visible fields.
 */
package com.as.client.asui.commonUI;

final class IntPair {
        int first;
        int second;

        IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
