package app.viewmodel;

/**
 * Key of one value in CreationExtras.
 */
public interface ExtrasKey {
}
