package app.handler

import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * [AsyncHandlerFactory] provides for creating an asynchronous main thread [Handler].
 */
abstract class AsyncHandlerFactory {
  companion object {
    init {
      // Built once for the main looper; a failure while creating it leaves the result null.
      val mainThreadHandler: HandlerDispatcher? = runCatching {
        createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
      }.getOrNull()
    }

    /**
     * Returns an asynchronous [Handler] for the [Looper].
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
      // On API 28 and up the public static createAsync factory is called by reflection; any
      // failure there propagates to the caller.
      if (SDK_INT >= 28) {
        val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return createAsync.invoke(null, looper) as Handler
      }

      try {
        val constructor = Handler::class.java.getDeclaredConstructor(
          Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        // The third argument true asks for an asynchronous handler; a null callback leaves
        // messages to the handler's own dispatch.
        return constructor.newInstance(looper, null, true)
      } catch (ignore: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to public API.
        return Handler(looper)
      }
    }

    @Volatile
    private var choreographer: Choreographer? = null
  }
}
