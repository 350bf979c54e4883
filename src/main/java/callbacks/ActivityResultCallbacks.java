package callbacks;

/**
 * A screen whose request waits for the protection token: n3_2.k fetches the token, then calls
 * proceed() on the main thread, where the screen sends its request.
 */
public interface ActivityResultCallbacks {
    void proceed();
}
