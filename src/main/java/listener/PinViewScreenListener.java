package listener;

/**
 * The screen around a PinView, told as the PIN is typed or cleared.
 */
public interface PinViewScreenListener {
    void onPinCleared();

    void onPinViewReset();

    /**
     * True once a whole PIN is typed.
     */
    void setContinueEnabled(boolean enabled);
}
