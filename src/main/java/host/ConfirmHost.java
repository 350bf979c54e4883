package host;

/**
 * The host of a language update: gets its success or failure.
 */
public interface ConfirmHost {
    void onConfirm();
    void onConfirmError();
}
