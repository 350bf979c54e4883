/*
 * Produces one hash that stands for every account the AccountManager reports. get maps each
 * Account through a TokenProvider of kind 14, which calls namesAndTypesOf, and joins the resulting
 * name/type lists. It then gathers them in a TreeSet and digests and encodes that set. Two static
 * counters, shared by all instances, are advanced by create, get and buildNamesAndTypes, and their
 * parity picks branches that throw instead of returning.
 */
package com.welrorel.protection.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;

import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.hash.HashAlgorithm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

// Hashes the sorted names and types of the device accounts; the guard counters only steer trap branches.
final class AccountsHashSupplier implements Provider {
	private static int guardValue;
	private static int guardState = 1;
	private final AccountManager accountManager;

	private AccountsHashSupplier(AccountManager accountManager) {
		this.accountManager = accountManager;
	}

	/**
	 * Returns a fixed-size two-element list [name, type], with a null name or type replaced by ""
	 * so the TreeSet in get never compares null; for example name "a" with type null yields ["a",
	 * ""].
	 */
	private static Iterable buildNamesAndTypes(Account account) {
		int value = guardValue;
		int merged = value | 0x65;
		int doubled = merged << 1;
		int negated = -(merged & ~(value & 0x65));
		int next = (doubled & negated) + (negated | doubled);
		int state = next % 128;
		guardState = state;
		int parity = next % 2;
		String[] namesAndTypes = new String[2];
		String name = account.name;
		String typeOrEmpty = "";
		if (name != null) {
			int common = state & 0x7b;
			int rest = ~common & (state | 0x7b);
			int carry = -(-(common << 1));
			int sum = ((rest | carry) << 1) - (carry ^ rest);
			guardValue = sum % 128;
			int sumParity = sum % 2;
			int flipped = state & ~0xf | ~state & 0xf;
			int shifted = -(-((state & 0xf) << 1));
			int total = ((flipped | shifted) << 1) - (flipped ^ shifted);
			guardValue = total % 128;
			int totalParity = total % 2;
		} else {
			value += 72;
			int shifted = ~value + (value << 1);
			guardState = shifted % 128;
			int shiftedParity = shifted % 2;
			name = "";
		}
		namesAndTypes[0] = name;
		String type = account.type;
		if (type != null) {
			int current = guardState;
			int doubledOr = (current | 0x67) << 1;
			int negatedXor = -(~current & 0x67 | current & ~0x67);
			int sum = (doubledOr & negatedXor) + (negatedXor | doubledOr);
			int updated = guardValue = sum % 128;
			int sumParity = sum % 2;
			int raised = updated + 14;
			int shifted = ~raised + (raised << 1);
			guardState = shifted % 128;
			int shiftedParity = shifted % 2;
			typeOrEmpty = type;
		} else {
			int current = guardState;
			int sum = (current ^ 0x2f) + ((current & 0x2f) << 1);
			guardValue = sum % 128;
			int sumParity = sum % 2;
		}
		namesAndTypes[1] = typeOrEmpty;
		List list = Arrays.asList(namesAndTypes);
		int current = guardState;
		int common = current & 0x1d;
		int sum = common + (current ^ 0x1d | common);
		guardValue = sum % 128;
		// An odd sum ends the call with a NullPointerException instead of returning the list.
		if (sum % 2 != 0) {
			throw null;
		}
		return list;
	}

	/**
	 * Entry point used by TokenProvider kind 14 when get maps the accounts.
	 */
	public static Iterable namesAndTypesOf(Account account) {
		return buildNamesAndTypes(account);
	}

	/**
	 * While guardState still holds its initial 1, next is 124, which is even, so the supplier is
	 * returned and guardValue becomes 124.
	 */
	public static Provider<String> create(AccountManager accountManager) {
		AccountsHashSupplier supplier = new AccountsHashSupplier(accountManager);
		int next = guardState + 123;
		guardValue = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return supplier;
	}

	@Override
	@SuppressLint("MissingPermission")
	public final Object get() {
		// Since -~x equals x + 1, next reduces to guardState + 73, so an initial guardState of 1
		// gives 74.
		int next = (-1 << 1) - ~(guardState + 74);
		guardValue = next % 128;
		int parity = next % 2;
		// Kind 14 makes this mapper route each Account to namesAndTypesOf.
		TokenProvider tokenProvider = new TokenProvider(14);
		Account[] accounts = this.accountManager.getAccounts();
		Account[] noAccounts = new Account[0];
		// A null account array is replaced by an empty one, so the hash then covers an empty set
		// rather than failing.
		if (accounts != null) {
			int value = guardValue;
			int sum = (value ^ 0x33) - ~-(-((value & 0x33) << 1)) - 1;
			guardState = sum % 128;
			if (sum % 2 == 0) {
				int trap = 46 / 0;
			}
		} else {
			int value = guardValue;
			int common = value & 0x2f;
			int rest = (value | 0x2f) & ~common;
			int carry = -(-(common << 1));
			int sum = ((rest | carry) << 1) - (rest ^ carry);
			guardState = sum % 128;
			int sumParity = sum % 2;
			accounts = noAccounts;
		}
		Iterable entries = com.welrorel.protection.functional.ConcatIterable.flatten(com.welrorel.protection.functional.MappingIterable.mapAll(tokenProvider, accounts));
		HashAlgorithm algorithm = HashAlgorithm.MD5;
		// Sorting and de-duplicating makes the hash independent of the order the manager returns
		// accounts in; two accounts sharing a type contribute that type string once.
		TreeSet set = new TreeSet<>();
		Iterator iterator = entries.iterator();
		int value = guardValue;
		int common = value & 0x7b;
		int rest = (value | 0x7b) & ~common;
		int carry = common << 1;
		int sum = (rest ^ carry) + ((rest & carry) << 1);
		guardState = sum % 128;
		int sumParity = sum % 2;
		while (iterator.hasNext()) {
			int current = guardState;
			int mask = current & 0x17;
			int merged = current ^ 0x17 | mask;
			int step = (mask & merged) + (merged | mask);
			guardValue = step % 128;
			// On an odd step the element is still added, but the loop ends with a
			// NullPointerException.
			if (step % 2 != 0) {
				set.add(iterator.next());
				throw null;
			}
			set.add(iterator.next());
		}
		String accountsHash = com.welrorel.protection.encoding.Encoder.encode(com.welrorel.protection.util.SampleRecorder.digestOf(algorithm, set));
		int last = guardValue;
		int lastSum = (last & 0x41) - ~(last | 0x41) - 1;
		guardState = lastSum % 128;
		// An even final sum triggers an ArithmeticException from the division by zero instead of
		// returning the hash.
		if (lastSum % 2 == 0) {
			int trap = 71 / 0;
		}
		return accountsHash;
	}
}
