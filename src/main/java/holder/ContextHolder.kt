package holder

import android.content.Context

/**
 * Hands the application context, kept by App.onCreate, to the classes that read settings through it.
 */
class ContextHolder {

    fun getString(resId: Int): String = context.getString(resId)

    companion object {
        lateinit var context: Context
    }
}
