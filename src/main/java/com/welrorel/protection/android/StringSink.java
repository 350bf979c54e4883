/*
 * Receiver that casts each accepted object to String and logs it. kind 0 goes to Logger.log; every
 * other kind, including 1 to 4, which have their own identical cases, goes to Logger.debug. A
 * non-String argument throws ClassCastException before anything is logged.
 */
package com.welrorel.protection.android;

public final class StringSink implements com.welrorel.protection.functional.Receiver {
	public final int kind;

	public StringSink(int kind) {
		this.kind = kind;
	}

	@Override
	public final void accept(Object obj) {
		String str = (String) obj;
		switch (this.kind) {
			case 0:
				com.welrorel.protection.android.logging.Logger.log(str);
				return;
			case 1:
				com.welrorel.protection.android.logging.Logger.debug(str);
				return;
			case 2:
				com.welrorel.protection.android.logging.Logger.debug(str);
				return;
			case 3:
				com.welrorel.protection.android.logging.Logger.debug(str);
				return;
			case 4:
				com.welrorel.protection.android.logging.Logger.debug(str);
				return;
			default:
				com.welrorel.protection.android.logging.Logger.debug(str);
				return;
		}
	}
}
