/*
 * Adapts the Receiver callback: each accepted object is cast to DataCollector and passed to
 * BuildConfig.a.
 */
package app.protection.handlers;

import com.welrorel.protection.b.BuildConfig;
import com.welrorel.protection.collection.DataCollector;
import com.welrorel.protection.functional.Receiver;

public final class ErrorHandlerReceiver implements Receiver {
	@Override
	public final void accept(Object handler) { BuildConfig.a((DataCollector)handler); }
}
