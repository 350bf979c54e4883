/*
 * Stand-in for an obfuscated internal of androidx.emoji2 (the background loader of
 * EmojiCompatInitializer), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
