/*
 * Application startup: stores the application context in ContextHolder, then initializes Kotpref
 * preferences and OneSignal before any activity runs.
 */
package com.belnoren.comp.app.app

import android.app.Application
import com.chibatching.kotpref.Kotpref
import com.onesignal.OneSignal
import holder.ContextHolder

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ContextHolder.context = applicationContext
        Kotpref.init(this)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }
}
