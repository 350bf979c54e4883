package app.api;

import app.typetoken.ReflectedType;

/**
 * Declares no members; all of its behavior comes from ReflectedType.
 */
public final class TypeCapture extends ReflectedType {
}
