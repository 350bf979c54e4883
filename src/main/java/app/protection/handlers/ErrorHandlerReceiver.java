package app.protection.handlers;

import com.welrorel.protection.b.BuildConfig;
import com.welrorel.protection.b.ErrorHandler;
import com.welrorel.protection.functional.Receiver;

public final class ErrorHandlerReceiver implements Receiver {
	@Override
	public final void accept(Object handler) { BuildConfig.a((ErrorHandler)handler); }
}
