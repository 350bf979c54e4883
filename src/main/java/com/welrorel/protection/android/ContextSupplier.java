/*
 * Defers one FingerprintCollector check, given the stored Tracer and Context, until get is called.
 * kind selects it: 0 debugKeyCheck, 1 serial, 2 debuggableCheck, 3 apkCheck, 4
 * virtualEnvironmentCheck. Any other value, negatives included, runs certificateCheck, so an
 * unexpected kind never fails but always yields the certificate result.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Provider;

public final class ContextSupplier implements Provider {
	public final int kind;
	public final com.welrorel.protection.trace.Tracer source;
	public final Context context;

	public ContextSupplier(com.welrorel.protection.trace.Tracer source, Context context, int kind) {
		this.kind = kind;
		this.source = source;
		this.context = context;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return FingerprintCollector.debugKeyCheck(this.source, this.context);
			case 1:
				return FingerprintCollector.serial(this.source, this.context);
			case 2:
				return FingerprintCollector.debuggableCheck(this.source, this.context);
			case 3:
				return FingerprintCollector.apkCheck(this.source, this.context);
			case 4:
				return FingerprintCollector.virtualEnvironmentCheck(this.source, this.context);
			default:
				return FingerprintCollector.certificateCheck(this.source, this.context);
		}
	}
}
