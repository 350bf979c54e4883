package scroll;

/**
 * Scroll listener type of ObservableWebView; it keeps none.
 */
public interface ScrollChangedCallback {
}
