/*
 * Follows the app's launch screen by screen. It builds each activity from the intent the previous
 * one started, waits briefly for it to finish, prints its shown texts and WebView URL, and draws
 * it to a numbered PNG under target. The loop ends when a screen starts nothing more.
 */
package com.belnoren.comp.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import android.webkit.WebView
import backend.BackendServer
import com.appsflyer.AppsFlyerLib
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host, not a test (mvn test leaves it out): see README. Launches the launcher
 * with the backend stand-in running and follows each screen that a screen starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = BackendServer(app.getString(R.string.check_url), "US")
        // An empty campaign property counts as none, so the install is organic.
        AppsFlyerLib.campaign = System.getProperty("campaign")?.ifEmpty { null }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // The wait ends after three seconds for screens that stay open.
            idleUntil(3_000) { activity.isFinishing }
            val url = activity.findViewById<WebView>(R.id.webview)?.let { ", WebView URL " + shadowOf(it).lastLoadedUrl }
            // screen is incremented first, so the files are numbered from 1.
            val png = File("target/screen-${++screen}-${activityClass.simpleName}.png")
            println("Screen $screen: ${activityClass.simpleName} shows ${shownTexts(activity.window.decorView)}${url.orEmpty()} ($png)")
            draw(activity, png)
            intent = shadowOf(activity).nextStartedActivity
        }
        backend.stop()
    }

    private fun draw(activity: Activity, png: File) {
        val view = activity.window.decorView
        // Measuring and laying out at a fixed 480 by 800 gives the views bounds that match the
        // bitmap.
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
