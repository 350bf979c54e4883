// Stand-in for kotlinx.coroutines' internal undispatched-coroutine marker, whose key
// app/ui2/CommonHelpers.releaseCallerFrames looks up in a coroutine context.
package dispatch;

import kotlin.coroutines.CoroutineContext;

public final class DispatchMarker {
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };
}
