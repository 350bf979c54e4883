/*
 * Lazily runs one IntegrityChecks method on the stored Context, chosen by kind: 0 verify, 1 ready,
 * any other value environmentOk.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Provider;

public final class ContextQuery implements Provider {
	public final int kind;
	public final Context context;

	public ContextQuery(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return IntegrityChecks.verify(this.context);
			case 1:
				return IntegrityChecks.ready(this.context);
			default:
				return IntegrityChecks.environmentOk(this.context);
		}
	}
}
