/*
 * Builds a Handler on a given looper whose messages are posted as asynchronous, using the public
 * createAsync factory on API 28 and later and the hidden three-argument constructor before that. A
 * plain Handler is the last fallback.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null
        /**
         * The main-looper handler is built once. If reflection throws, the holder is null rather
         * than failing class initialisation.
         */
        private val handler: HandlerHolder? =
            runCatching { HandlerHolder(createHandler(Looper.getMainLooper())) }.getOrNull()

        @JvmStatic
        fun createHandler(looper: Looper?): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // Reflection targets the static createAsync, so the receiver passed to invoke is
                // null.
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }

            return try {
                val handlerConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // The third argument true asks for asynchronous messages. The callback is null.
                handlerConstructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Older platforms without the hidden constructor get an ordinary synchronous
                // Handler. A null looper throws here.
                Handler(looper!!)
            }
        }
    }

}
