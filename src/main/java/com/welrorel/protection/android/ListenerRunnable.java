/*
 * Runnable that hands the stored IntegrityChecks instance and Promise to one dispatch method. kind
 * 0 calls dispatchConfig, 1 calls dispatchToken, and anything else calls dispatchCheck. The thread
 * it runs on is whichever thread executes it.
 */
package com.welrorel.protection.android;

public final class ListenerRunnable implements Runnable {
	public final int kind;
	public final IntegrityChecks dispatcher;
	public final com.welrorel.protection.android.c.Promise listener;

	public ListenerRunnable(IntegrityChecks dispatcher, com.welrorel.protection.android.c.Promise errorHandler, int kind) {
		this.kind = kind;
		this.dispatcher = dispatcher;
		this.listener = errorHandler;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				IntegrityChecks.dispatchConfig(this.dispatcher, this.listener);
				return;
			case 1:
				IntegrityChecks.dispatchToken(this.dispatcher, this.listener);
				return;
			default:
				IntegrityChecks.dispatchCheck(this.dispatcher, this.listener);
				return;
		}
	}
}
