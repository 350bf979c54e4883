/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package l2;

import javax.inject.Provider;

public final class m_2 {
    public static final Provider a = () -> java.util.concurrent.Executors.newSingleThreadExecutor();
}
