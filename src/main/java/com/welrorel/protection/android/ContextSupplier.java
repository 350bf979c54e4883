package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Producer;
import com.welrorel.protection.functional.Provider;

public final class ContextSupplier implements Producer, Provider {
	public final int kind;
	public final com.welrorel.protection.sources.Protection source;
	public final Context context;

	public ContextSupplier(com.welrorel.protection.sources.Protection source, Context context, int kind) {
		this.kind = kind;
		this.source = source;
		this.context = context;
	}

	@Override
	public final Object get() {
		// Kinds 0 to 4 each select one check; any other kind, not only 5, runs checkCertificate.
		// All checks receive the same source and context.
		switch (this.kind) {
			case 0:
				return DeviceInfoCollector.isSignedWithDebugKey(this.source, this.context);
			case 1:
				return DeviceInfoCollector.getDeviceSerial(this.source, this.context);
			case 2:
				return DeviceInfoCollector.isDebuggable(this.source, this.context);
			case 3:
				return DeviceInfoCollector.isApkValid(this.source, this.context);
			case 4:
				return DeviceInfoCollector.isVirtualEnvironment(this.source, this.context);
			default:
				return DeviceInfoCollector.checkCertificate(this.source, this.context);
		}
	}
}
