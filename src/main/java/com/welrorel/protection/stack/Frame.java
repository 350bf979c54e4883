/*
 * Holds the four values as final fields set once in the constructor. Nothing checks for null names
 * or the range of the line number.
 */
package com.welrorel.protection.stack;

/**
 * One frame of a stack trace.
 */
public final class Frame {
    public final String className;
    public final String fileName;
    public final String methodName;
    public final int lineNumber;

    public Frame(String className, String fileName, String methodName, int lineNumber) {
        this.className = className;
        this.fileName = fileName;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
    }
}
