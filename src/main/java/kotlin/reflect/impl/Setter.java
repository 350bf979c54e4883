package kotlin.reflect.impl;

import traits.Accessible;

/**
 * Declares no members of its own; it only joins Invocable and Accessible.
 */
public interface Setter extends Invocable, Accessible {

}
