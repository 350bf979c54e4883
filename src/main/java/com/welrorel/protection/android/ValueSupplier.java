package com.welrorel.protection.android;

import android.content.ContentResolver;

import com.welrorel.protection.functional.Producer;
import com.welrorel.protection.functional.Provider;

public final class ValueSupplier implements Producer, Provider {
	public final int kind;
	public final com.welrorel.protection.sources.Protection source;
	public final Object argument;

	public ValueSupplier(com.welrorel.protection.sources.Protection source, Object argument, int kind) {
		this.kind = kind;
		this.source = source;
		this.argument = argument;
	}

	@Override
	public final Object get() {
		// Kind 0 expects argument to be a DataSource and any other kind a ContentResolver; a
		// mismatched argument throws ClassCastException.
		switch (this.kind) {
			case 0:
				return DeviceInfoCollector.readDataSource(this.source, (app.integrity.DataSource) this.argument);
			default:
				return DeviceInfoCollector.getAndroidId(this.source, (ContentResolver) this.argument);
		}
	}
}
