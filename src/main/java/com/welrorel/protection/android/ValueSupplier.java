/*
 * Defers one FingerprintCollector probe with the stored Tracer. kind 0 casts argument to
 * ManifestLoader and runs allFilesCheck; any other kind casts it to ContentResolver and reads
 * androidId. The argument's type must therefore match the kind, or get throws ClassCastException.
 */
package com.welrorel.protection.android;

import android.content.ContentResolver;

import com.welrorel.protection.functional.Provider;

public final class ValueSupplier implements Provider {
	public final int kind;
	public final com.welrorel.protection.trace.Tracer source;
	public final Object argument;

	public ValueSupplier(com.welrorel.protection.trace.Tracer source, Object argument, int kind) {
		this.kind = kind;
		this.source = source;
		this.argument = argument;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return FingerprintCollector.allFilesCheck(this.source, (app.integrity.ManifestLoader) this.argument);
			default:
				return FingerprintCollector.androidId(this.source, (ContentResolver) this.argument);
		}
	}
}
