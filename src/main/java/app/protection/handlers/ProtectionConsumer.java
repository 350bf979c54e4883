/*
 * Consumer bound to a Protection and a JsonArrayBuilder at construction. Each accepted value is
 * cast to SampleRecorder and passed with both to the static Protection.a. A value of another type
 * fails with ClassCastException.
 */
package app.protection.handlers;

import com.welrorel.protection.b.Protection;
import com.welrorel.protection.json.JsonArrayBuilder;
import com.welrorel.protection.util.SampleRecorder;

import java.util.function.Consumer;

public final class ProtectionConsumer implements Consumer {
	public final Protection protection;
	public final JsonArrayBuilder reporter;

	public ProtectionConsumer(Protection protection, JsonArrayBuilder reporter) {
		super();this.protection = protection;this.reporter = reporter;
	}

	@Override
	public final void accept(Object token) { Protection.a(protection, reporter, (SampleRecorder) token); }
}
