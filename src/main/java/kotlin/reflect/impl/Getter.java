package kotlin.reflect.impl;

import traits.Annotated;

/**
 * Declares no members of its own; it only joins Readable and Annotated.
 */
public interface Getter extends Readable, Annotated {

}
