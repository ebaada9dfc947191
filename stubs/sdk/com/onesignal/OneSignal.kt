// Stand-in for the OneSignal push SDK, which is not served here: only the members the app calls
// (y: start with the app's context, P: set the app id). No push is sent here, so both do nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    @JvmStatic
    fun y(context: Context) {}

    @JvmStatic
    fun P(appId: String) {}
}
