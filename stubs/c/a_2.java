/*
 * Stand-in for an obfuscated internal of the Firebase transport runtime component, which
 * network/AppModule's unused library
 * methods name; not served here. Shape only: the members those methods use.
 */
package c;

import android.content.Context;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
