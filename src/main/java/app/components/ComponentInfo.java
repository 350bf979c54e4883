package app.components;

/**
 * A component a registrar declares: its name, the types it provides and depends on, how it is
 * instantiated, its kind, its factory and the events it publishes.
 */
public final class ComponentInfo {
    public final String name;
    public final Object provides;
    public final Object dependencies;
    public final int factory;
    public final int flags;
    public final Object delegate;
    public final Object publishers;

    public ComponentInfo(String name, Object provides, Object dependencies, int factory, int flags,
            Object delegate, Object publishers) {
        this.name = name;
        this.provides = provides;
        this.dependencies = dependencies;
        this.factory = factory;
        this.flags = flags;
        this.delegate = delegate;
        this.publishers = publishers;
    }
}
