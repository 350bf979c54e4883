package pin;

import app.mapping.CodeMap;

/** PIN operation; BY_OPERATION maps the server's operation names to it. */
public enum PinAction {
    ACTIVATE_PIN,
    CHANGE_PIN,
    ACTIVATE_PIN_CHANGE_PIN;

    public static final CodeMap BY_OPERATION = new CodeMap(3);
}
