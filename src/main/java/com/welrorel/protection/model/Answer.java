/*
 * Wraps one answer string. Two Answers are equal when their texts are equal, both null included,
 * and the hash follows the text.
 */
package com.welrorel.protection.model;

import java.util.Objects;

public final class Answer {
    public final String text;

    public Answer(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Answer && Objects.equals(text, ((Answer) o).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }
}
