package app.api;

import app.typetoken.TypeToken;

/**
 * Declares no members; all of its behavior comes from TypeToken.
 */
public final class TypeCapture extends TypeToken {
}
