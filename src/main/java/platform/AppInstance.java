package platform;

import android.content.Context;

/**
 * The app instance an installation file belongs to: its context and the key its files are named
 * by. Once deleted it may no longer be used.
 */
public final class AppInstance {
    public final Context context;
    public final String storageKey;
    public volatile boolean deleted;

    public AppInstance(Context context, String storageKey) {
        this.context = context;
        this.storageKey = storageKey;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    public String getStorageKey() {
        return storageKey;
    }
}
