package kotlin.reflect.impl;

/**
 * A property that also exposes a setter for writing its value.
 */
public interface MutableProperty extends Property, Typed {

    public Setter getSetter();

}
