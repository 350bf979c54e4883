// Stand-in for androidx.core's map of views with unhandled-key listeners (package-private in the
// library), read by app/ui2/CommonHelpers.dispatchUnhandledKeyEvent.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewKeyCompat {
    public static final WeakHashMap weakViewMap = new WeakHashMap();
}
