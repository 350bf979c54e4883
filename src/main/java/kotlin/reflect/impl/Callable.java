/*
 * Reflection contract for something that can be invoked, either positionally or with a parameter
 * map, and asked about its signature and modifiers.
 */
package kotlin.reflect.impl;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;

public interface Callable extends KAnnotatedElement {

    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

}
