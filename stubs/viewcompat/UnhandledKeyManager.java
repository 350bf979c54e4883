// Stand-in for androidx.core's per-view unhandled-key state (package-private in the library),
// kept in a view tag by app/ui2/CommonHelpers.dispatchUnhandledKeyEvent.
package viewcompat;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyManager {
    public static final ArrayList listenerViews = new ArrayList();

    public WeakHashMap trackedViews;
    public SparseArray capturedKeys;
    public WeakReference lastEvent;
}
