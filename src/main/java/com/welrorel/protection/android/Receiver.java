/*
 * Runs the shell command "pm list packages" and returns an encoded MD5 digest of its output. It
 * returns an empty string when starting the command, reading its output or closing the stream
 * fails with an I/O error or interruption. create builds the instance and get calls listPackages;
 * both, like listPackages itself, advance the two static counters, and some parities make get or
 * listPackages throw instead of returning.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Provider;

import java.io.IOException;
import java.io.InputStream;

// The guard counters are opaque state: each step folds into them and their parity selects trap branches.
public final class Receiver implements Provider {
	private static int guardValue;
	private static int guardState = 1;

	private Receiver() {
	}

	public static Receiver create() {
		Receiver receiver = new Receiver();
		int state = guardValue;
		int flipped = state ^ 0x21;
		int doubled = (state & 0x21 | flipped) << 1;
		int negated = -flipped;
		int next = ((doubled | negated) << 1) - (doubled ^ negated);
		guardState = next % 128;
		int parity = next % 2;
		return receiver;
	}

	// Hashes the output of "pm list packages"; I/O and interruption failures yield an empty string.
	private static String listPackages() {
		int state = guardState;
		int mask = state & 0x49;
		int next = mask - ~(state ^ 0x49 | mask) - 1;
		guardValue = next % 128;
		int parity = next % 2;
		Process process;
		InputStream inputStream;
		try {
			// If exec fails, no process exists yet, so the method returns "" before the finally
			// block that destroys it.
			process = Runtime.getRuntime().exec("pm list packages");
			inputStream = process.getInputStream();
		} catch (IOException e) {
			return "";
		}
		String packagesHash;
		try {
			// Hashes the command's stdout with MD5 and encodes the digest, then waits for the
			// command to exit.
			packagesHash = com.welrorel.protection.encoding.Encoder.encode(com.welrorel.protection.hash.HashAlgorithm.MD5.digest(inputStream));
			process.waitFor();
		} catch (Throwable failure) {
			// The stream is closed on the failure path too; a close error is attached as
			// suppressed, so the original failure stays the one reported.
			if (inputStream != null) {
				int closeState = guardState;
				int closeNext = (closeState & ~0x37 | ~closeState & 0x37) - ~-(-((closeState & 0x37) << 1)) - 1;
				guardValue = closeNext % 128;
				int closeParity = closeNext % 2;
				try {
					inputStream.close();
					if (closeParity != 0) {
						throw null;
					}
				} catch (Throwable closeFailure) {
					failure.addSuppressed(closeFailure);
				}
			}
			if (failure instanceof InterruptedException || failure instanceof IOException) {
				return "";
			}
			// Any other throwable, such as a RuntimeException or Error, propagates unchanged
			// through rethrow.
			throw rethrow(failure);
		} finally {
			// Runs on every path once the process has started, including the "" returns inside the
			// catch, so the child process is always destroyed.
			process.destroy();
		}
		if (parity != 0) {
			throw null;
		}
		// A close failure after a successful read discards the computed hash and returns "".
		if (inputStream != null) {
			int closeState = guardState;
			int closeNext = (closeState & 0x63) - ~(closeState | 0x63) - 1;
			guardValue = closeNext % 128;
			int closeParity = closeNext % 2;
			try {
				inputStream.close();
			} catch (IOException e) {
				return "";
			}
			if (closeParity != 0) {
				int trap = 54 / 0;
			}
			int value = guardValue;
			int common = value & 0x2f;
			int rest = (value | 0x2f) & ~common;
			int carry = -(-(common << 1));
			int sum = (rest & carry) + (rest | carry);
			guardState = sum % 128;
			int sumParity = sum % 2;
		}
		int last = guardState + 93;
		guardValue = last % 128;
		int lastParity = last % 2;
		return packagesHash;
	}

	@Override
	public final Object get() {
		int value = guardValue;
		int mask = value & 0x27;
		int next = ((value | 0x27) & ~mask) + (mask << 1);
		guardState = next % 128;
		// An even next still runs the command, but the result is dropped and the call ends with a
		// NullPointerException.
		if (next % 2 == 0) {
			listPackages();
			throw null;
		}
		String packagesHash = listPackages();
		int state = guardState;
		int flipped = state ^ 0x25;
		int doubled = (state & 0x25 | flipped) << 1;
		int negated = -flipped;
		int sum = (doubled & negated) + (doubled | negated);
		guardValue = sum % 128;
		int parity = sum % 2;
		return packagesHash;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T erases to Throwable, so a checked exception passes without a throws clause; the
		// RuntimeException return type only lets callers write "throw rethrow(...)".
		throw (T) thrown;
	}
}
