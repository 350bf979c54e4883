/*
 * A kind-indexed dispatcher that serves as a one-argument mapper, a no-argument provider and a
 * two-argument digest function. apply casts its value to the type the kind expects and forwards it
 * to FingerprintCollector, AccountsHashSupplier, Protection, the Encoder or the File constructor.
 * get returns the interface list for kind 1 and the elapsed realtime otherwise. Callers must pair
 * each kind with a matching value type, because a mismatch throws ClassCastException.
 */
package com.welrorel.protection.android;

import android.accounts.Account;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.SystemClock;

import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.ThrowingBiFunction;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.hash.HashAlgorithm;

import java.io.File;

public final class TokenProvider implements Mapper, Provider, ThrowingBiFunction {
	public final int kind;

	public TokenProvider(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object value) {
		// Kinds with no case here (1, 15, 16, 20, 21, 22, negatives and anything above 26) reach
		// default and must pass a path String.
		switch (this.kind) {
			case 0:
				return FingerprintCollector.bytes((String) value);
			case 2:
				return FingerprintCollector.signatures((PackageInfo) value);
			case 3:
				return FingerprintCollector.signatureDigests((Signature[]) value);
			case 4:
				return FingerprintCollector.requestedPermissionsHash((PackageInfo) value);
			case 5:
				return FingerprintCollector.firstInstallTime((PackageInfo) value);
			case 6:
				return FingerprintCollector.lastUpdateTime((PackageInfo) value);
			case 7:
				return FingerprintCollector.versionCode((PackageInfo) value);
			case 8:
				return FingerprintCollector.versionName((PackageInfo) value);
			case 9:
				return FingerprintCollector.appValues((ApplicationInfo) value);
			case 10:
				return FingerprintCollector.fileHash((File) value);
			case 11:
				return FingerprintCollector.fileHash((File) value);
			case 12:
				return FingerprintCollector.signatureDigest((Signature) value);
			case 13:
				return FingerprintCollector.signatureDigest((Signature) value);
			case 14:
				// Turns an Account into its [name, type] list; AccountsHashSupplier.get relies on
				// this kind.
				return AccountsHashSupplier.namesAndTypesOf((Account) value);
			case 17:
				return Protection.fromUpdate((com.welrorel.protection.token.Token) value);
			case 18:
				return Protection.fromString((String) value);
			case 19:
				return Protection.setEnviromentToken((com.welrorel.protection.protocol.TokenResponse) value);
			case 23:
				return com.welrorel.protection.encoding.Encoder.encode((byte[]) value);
			case 24:
				return new File((String) value);
			case 25:
				return com.welrorel.protection.encoding.Encoder.encode((byte[]) value);
			case 26:
				return new File((String) value);
			default:
				return new File((String) value);
		}
	}

	@Override
	public final Object get() {
		// Only kind 1 differs; every other kind returns milliseconds since boot, including deep
		// sleep, boxed as a Long.
		switch (this.kind) {
			case 1:
				return SignalUtils.collectInterfaces();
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

	@Override
	public final Object apply(Object algorithm, Object file) {
		return com.welrorel.protection.util.SampleRecorder.digest((HashAlgorithm) algorithm, (File) file);
	}
}
