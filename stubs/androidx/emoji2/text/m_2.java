/*
 * Stand-in for an obfuscated internal of androidx.emoji2 (the background loader of
 * EmojiCompatInitializer), which network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package androidx.emoji2.text;

public final class m_2 implements Runnable {
    public m_2(int kind, Object loader, Object callback, Object executor) {
    }

    public void run() {
    }
}
