/*
 * Defers a FingerprintCollector probe that needs only the stored Tracer until get runs: kind 0
 * runs debuggerConnectedCheck and every other value runs loadedClassCount.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Provider;

public final class SourceSupplier implements Provider {
	public final int kind;
	public final com.welrorel.protection.trace.Tracer source;

	public SourceSupplier(com.welrorel.protection.trace.Tracer source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return FingerprintCollector.debuggerConnectedCheck(this.source);
			default:
				return FingerprintCollector.loadedClassCount(this.source);
		}
	}
}
