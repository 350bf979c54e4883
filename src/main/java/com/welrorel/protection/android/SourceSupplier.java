package com.welrorel.protection.android;

import com.welrorel.protection.functional.Producer;
import com.welrorel.protection.functional.Provider;

public final class SourceSupplier implements Provider, Producer {
	public final int kind;
	public final com.welrorel.protection.sources.Protection source;

	public SourceSupplier(com.welrorel.protection.sources.Protection source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 reads the source state; every other kind returns the loaded class count.
		switch (this.kind) {
			case 0:
				return DeviceInfoCollector.readSourceState(this.source);
			default:
				return DeviceInfoCollector.getLoadedClassCount(this.source);
		}
	}
}
