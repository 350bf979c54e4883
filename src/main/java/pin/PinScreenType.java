package pin;

/** Which PIN screen ManagePinActivity shows. */
public enum PinScreenType {
    CARD_ACTIVATION,
    PIN_CHANGE
}
