package app.request;

/**
 * A request for settings; ApiLogHelper's defaults do not depend on it.
 */
public final class ConfigRequest {
}
