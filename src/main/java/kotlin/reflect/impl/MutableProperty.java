/*
 * Property whose value can also be written through its setter.
 */
package kotlin.reflect.impl;

import kotlin.reflect.KMutableProperty;

public interface MutableProperty extends Property, KMutableProperty {

    public Setter getSetter();

}
