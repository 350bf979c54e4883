package app.events;

import app.apierror.ApiErrorCode;

/**
 * Posted on the EventBus when a reply failed outside its screen's callbacks (HTTP error, transport
 * failure, expired session); the registered screen shows the code's message or returns to login.
 */
public final class ApiErrorEvent {
    public ApiErrorCode errorCode;
}
