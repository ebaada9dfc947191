package logging

import android.util.Log

/**
 * The app's logger: writes to android.util.Log under the tag of the class that last prepared it.
 */
object Logger {
    private var tag = "App"

    fun prepare() {
        tag = callerTag()
    }

    fun reset() {
        tag = callerTag()
    }

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun info(format: String, vararg args: Any?) {
        Log.i(tag, format.format(*args))
    }

    fun report() {
        Log.e(tag, "reported", Throwable())
    }

    // The class two frames up (the caller of prepare or reset), without its lambda suffixes
    private fun callerTag(): String =
        Throwable().stackTrace[2].className.substringAfterLast('.').substringBefore('$')
}
