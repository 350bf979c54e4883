package callbacks;

/**
 * Told when a web view has been scrolled to the bottom of its page.
 */
public interface ScrollHitBottomCallback {
    void onScrollHitBottom();
}
