package events;

/**
 * Posted sticky when the inactivity countdown runs out; BaseActivity ends the session on it.
 */
public final class SessionTimeoutEvent {
}
