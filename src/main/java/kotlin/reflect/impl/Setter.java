package kotlin.reflect.impl;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KMutableProperty;

/**
 * Declares no members of its own; it only joins KMutableProperty.Setter and Function1.
 */
public interface Setter extends KMutableProperty.Setter, Function1 {

}
