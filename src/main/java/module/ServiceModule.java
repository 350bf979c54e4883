package module;

/**
 * The module the service providers are built from; it holds no state of its own.
 */
public final class ServiceModule {
}
