/*
 * Property that can be read directly or through its getter, and may expose a delegate.
 */
package kotlin.reflect.impl;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface Property extends KProperty, Function0 {

    public Getter getGetter();

    public Object getDelegate();

    public Object get();

}
