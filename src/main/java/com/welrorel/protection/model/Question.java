/*
 * Carries one question text, fixed at construction and never changed.
 */
package com.welrorel.protection.model;

public final class Question {
    public final String text;

    public Question(String text) {
        this.text = text;
    }
}
