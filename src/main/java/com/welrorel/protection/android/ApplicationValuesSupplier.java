/*
 * Defers a call to FingerprintCollector.publicSourceValues with the stored ApplicationInfo and
 * mapper until get runs; kind is stored, but every value takes the same default branch.
 */
package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Provider;

public final class ApplicationValuesSupplier implements Provider {
	public final int kind;
	public final ApplicationInfo info;
	public final Mapper permissionFile;

	public ApplicationValuesSupplier(ApplicationInfo applicationInfo, TokenProvider tokenProvider, int kind) {
		this.kind = kind;
		this.info = applicationInfo;
		this.permissionFile = tokenProvider;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			default:
				return FingerprintCollector.publicSourceValues(this.info, this.permissionFile);
		}
	}
}
