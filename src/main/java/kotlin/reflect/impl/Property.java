package kotlin.reflect.impl;

import traits.Annotated;

/**
 * Read either through get() or through its getter; it may have a delegate.
 */
public interface Property extends Typed, Annotated {

    public Getter getGetter();

    public Object getDelegate();

    public Object get();

}
