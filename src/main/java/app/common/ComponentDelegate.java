package app.common;

import app.components.ComponentInfo;

/**
 * Stands in a named component's place and keeps the component it wraps.
 */
public final class ComponentDelegate {
    public final int kind;
    public final ComponentInfo component;
    public final String name;

    public ComponentDelegate(int kind, ComponentInfo component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }
}
