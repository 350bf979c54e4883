/*
 * One class serving two roles fixed at construction. As a function, source must be a
 * FingerprintCollector: kind 0 looks up packageInfo for the given name and other kinds look up
 * applicationInfo. As a provider, source must be a Random and get returns its next int. Using the
 * role that does not match the source throws ClassCastException.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.functional.Provider;

import java.util.Random;

public final class TokenFunction implements ThrowingFunction, Provider {
	public final int kind;
	public final Object source;

	public TokenFunction(int kind, Object source) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object apply(Object obj) {
		FingerprintCollector collector = (FingerprintCollector) this.source;
		String str = (String) obj;
		switch (this.kind) {
			case 0:
				return FingerprintCollector.packageInfo(collector, str);
			default:
				return FingerprintCollector.applicationInfo(collector, str);
		}
	}

	@Override
	public final Object get() {
		return ((Random) this.source).nextInt();
	}
}
