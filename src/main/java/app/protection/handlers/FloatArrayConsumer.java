/*
 * Consumer that casts each accepted value to a float array and hands it to Protection.b, together
 * with the JsonArrayBuilder given at construction.
 */
package app.protection.handlers;

import com.welrorel.protection.json.JsonArrayBuilder;

import java.util.function.Consumer;

public final class FloatArrayConsumer implements Consumer {
	public final JsonArrayBuilder protection;

	public FloatArrayConsumer(JsonArrayBuilder protection) {
		super();
		this.protection = protection;
	}

	@Override
	public final void accept(Object samples) { com.welrorel.protection.b.Protection.b(protection, (float[]) samples); }
}
