/*
 * Captures the call stack at the moment get is called and turns each StackTraceElement into a
 * Frame of class name, file name, method name and line number, replacing null strings with "". The
 * static counters are touched only by create, where an odd result throws instead of returning the
 * instance.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.stack.Frame;
import com.welrorel.protection.functional.Provider;

import java.util.ArrayList;

public final class StackTraceCollector implements Provider<Frame[]> {
	private static int guardState = 1;
	private static int guardValue;

	private StackTraceCollector() {
	}

	public static StackTraceCollector create() {
		StackTraceCollector stackTraceCollector = new StackTraceCollector();
		int state = guardState;
		int mask = state & 0x75;
		int next = mask + (state ^ 0x75 | mask);
		guardValue = next % 128;
		// With the initial guardState of 1, mask is 1 and 0x74 | 1 is 117, so next is 118, which
		// is even, and the collector is returned.
		if (next % 2 != 0) {
			throw null;
		}
		return stackTraceCollector;
	}

	@Override
	public final Frame[] get() {
		ArrayList arrayList = new ArrayList<>();
		// The trace is filled when the Exception is constructed, so the first Frame describes this
		// get call itself.
		StackTraceElement[] stackTrace = new Exception().getStackTrace();
		StackTraceElement[] noElements = new StackTraceElement[0];
		if (stackTrace == null) {
			stackTrace = noElements;
		}
		for (StackTraceElement stackTraceElement : stackTrace) {
			String className = stackTraceElement.getClassName();
			String fileName = stackTraceElement.getFileName();
			String methodName = stackTraceElement.getMethodName();
			// The line number is kept as reported, including the negative values StackTraceElement
			// uses for unknown or native frames.
			arrayList.add(new Frame(className == null ? "" : className, fileName == null ? "" : fileName, methodName != null ? methodName : "", stackTraceElement.getLineNumber()));
		}
		return (Frame[]) arrayList.toArray(new Frame[0]);
	}
}
