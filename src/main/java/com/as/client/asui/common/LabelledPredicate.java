/*
 * Pairs a function that returns a Boolean with a text label; both fields are final and set once,
 * at construction.
 */
package com.as.client.asui.common;

import java.util.function.Function;

final class LabelledPredicate<T> {

    final Function<T, Boolean> predicate;

    final String label;

    LabelledPredicate(Function<T, Boolean> predicate, String label) {
        this.predicate = predicate;
        this.label = label;
    }
}
