// Stand-in for the OneSignal push SDK, whose dependencies are not served here: only the members the app
// calls (initWithContext: start with the app's context, setAppId: set the app id). No push is sent here,
// so both do nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    @JvmStatic
    fun initWithContext(context: Context) {}

    @JvmStatic
    fun setAppId(appId: String) {}
}
