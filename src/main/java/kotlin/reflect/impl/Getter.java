package kotlin.reflect.impl;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Declares no members of its own; it only joins KProperty.Getter and Function0.
 */
public interface Getter extends KProperty.Getter, Function0 {

}
