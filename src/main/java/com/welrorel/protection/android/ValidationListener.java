/*
 * ErrorHandler that forwards each throwable, with the stored StringSink, to Protection.reportError
 * and returns that method's boolean unchanged.
 */
package com.welrorel.protection.android;

public final class ValidationListener implements ErrorHandler {

    public final com.welrorel.protection.functional.Receiver receiver;

    public ValidationListener(StringSink receiver) {
        this.receiver = receiver;
    }

    @Override
    public final boolean handleError(Throwable th) {
        return Protection.reportError(this.receiver, th);
    }
}
