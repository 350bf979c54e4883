/*
 * Defers a FingerprintCollector call, given the stored Tracer and Provider, until get runs. kind 0
 * selects stackFrames and 1 accounts; any other value falls through to installedPackages.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Provider;

public final class FunctionSupplier implements Provider {
	public final int kind;
	public final com.welrorel.protection.trace.Tracer source;
	public final Provider publicKey;

	public FunctionSupplier(com.welrorel.protection.trace.Tracer source, Provider publicKey, int kind) {
		this.kind = kind;
		this.source = source;
		this.publicKey = publicKey;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return FingerprintCollector.stackFrames(this.source, this.publicKey);
			case 1:
				return FingerprintCollector.accounts(this.source, this.publicKey);
			default:
				return FingerprintCollector.installedPackages(this.source, this.publicKey);
		}
	}
}
