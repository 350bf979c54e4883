/*
 * Receiver that casts each accepted object to a Token and passes it, with the stored Protection
 * and Pipeline, to Protection.applyUpdate. A non-Token argument throws ClassCastException, and
 * kind never changes the path.
 */
package com.welrorel.protection.android;

public final class ProtectionConsumer implements com.welrorel.protection.functional.Receiver {
	public final int kind;
	public final Protection protection;
	public final com.welrorel.protection.pipeline.Pipeline entry;

	public ProtectionConsumer(Protection protection, com.welrorel.protection.pipeline.Pipeline entry, int kind) {
		this.kind = kind;
		this.protection = protection;
		this.entry = entry;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.kind) {
			default:
				Protection.applyUpdate(this.protection, this.entry, (com.welrorel.protection.token.Token) obj);
				return;
		}
	}
}
