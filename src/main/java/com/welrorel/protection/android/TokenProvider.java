package com.welrorel.protection.android;

import android.accounts.Account;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.SystemClock;

import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.Producer;
import com.welrorel.protection.functional.ProtectionException;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.hash.HashAlgorithm;

import java.io.File;

public final class TokenProvider implements Mapper, Producer, Provider, ProtectionException {
	public final int kind;

	public TokenProvider(int kind) {
		this.kind = kind;
	}

	/**
	 * kind selects the conversion, and apply and get use separate kind numbers. Any kind not
	 * listed treats the value as a path and returns a File.
	 */
	@Override
	public final Object apply(Object value) {
		switch (this.kind) {
			case 0:
				return DeviceInfoCollector.encodeUtf8((String) value);
			case 2:
				return DeviceInfoCollector.getSignatureValuesFor((PackageInfo) value);
			case 3:
				return DeviceInfoCollector.mapSignatures((Signature[]) value);
			case 4:
				return DeviceInfoCollector.getPermissionsHash((PackageInfo) value);
			case 5:
				return DeviceInfoCollector.getFirstInstallTime((PackageInfo) value);
			case 6:
				return DeviceInfoCollector.getLastUpdateTime((PackageInfo) value);
			case 7:
				return DeviceInfoCollector.getVersionCode((PackageInfo) value);
			case 8:
				return DeviceInfoCollector.getVersionValues((PackageInfo) value);
			case 9:
				return DeviceInfoCollector.getAppValues((ApplicationInfo) value);
			case 10:
				return DeviceInfoCollector.getFileHash((File) value);
			case 11:
				return DeviceInfoCollector.getFileHash((File) value);
			case 12:
				return DeviceInfoCollector.getSignatureModel((Signature) value);
			case 13:
				return DeviceInfoCollector.getSignatureModel((Signature) value);
			// AccountsHashSupplier uses this kind to turn each account into its name and type
			// pair.
			case 14:
				return AccountsHashSupplier.namesAndTypesOf((Account) value);
			case 17:
				return Protection.fromUpdate((com.welrorel.protection.data.Update) value);
			case 18:
				return Protection.fromString((String) value);
			case 19:
				return Protection.setEnviromentToken((com.welrorel.protection.data.BuildConfig) value);
			case 23:
				return com.welrorel.protection.encoding.Protection.encode((byte[]) value);
			case 24:
				return new File((String) value);
			case 25:
				return com.welrorel.protection.encoding.Protection.encode((byte[]) value);
			case 26:
				return new File((String) value);
			default:
				return new File((String) value);
		}
	}

	@Override
	public final Object get() {
		// Kind 1 builds a ValueCollector; every other kind returns milliseconds since boot,
		// counting deep sleep, boxed as a Long.
		switch (this.kind) {
			case 1:
				return ValueCollector.create();
			case 15:
				return SystemClock.elapsedRealtime();
			case 16:
				return SystemClock.elapsedRealtime();
			case 20:
				return SystemClock.elapsedRealtime();
			case 21:
				return SystemClock.elapsedRealtime();
			default:
				return SystemClock.elapsedRealtime();
		}
	}

	/**
	 * Ignores kind and always hashes the given file with the given algorithm.
	 */
	@Override
	public final Object apply(Object algorithm, Object file) {
		return com.welrorel.protection.hash.Hashing.hashFile((HashAlgorithm) algorithm, (File) file);
	}
}
