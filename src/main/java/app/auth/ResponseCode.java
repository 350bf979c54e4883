package app.auth;

/**
 * The kind of answer a token request got, as a TokenResult carries it; no caller names a value.
 */
public enum ResponseCode {
}
