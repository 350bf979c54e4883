package com.welrorel.protection.android;

import com.welrorel.protection.functional.NetworkFailureException;
import com.welrorel.protection.functional.Provider;

import java.util.Random;

/**
 * The role depends on the source type: apply needs a DeviceInfoCollector and get needs a Random.
 * Calling the other one throws ClassCastException.
 */
public final class TokenFunction implements NetworkFailureException, Provider {
	public final int kind;
	public final Object source;

	public TokenFunction(int kind, Object source) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object apply(Object obj) {
		DeviceInfoCollector collector = (DeviceInfoCollector) this.source;
		String str = (String) obj;
		// Kind 0 looks up a key; every other kind looks up a value.
		switch (this.kind) {
			case 0:
				return DeviceInfoCollector.lookupKey(collector, str);
			default:
				return DeviceInfoCollector.lookupValue(collector, str);
		}
	}

	@Override
	public final Object get() {
		return ((Random) this.source).nextInt();
	}
}
