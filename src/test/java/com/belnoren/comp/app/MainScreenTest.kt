/*
 * Robolectric tests of the content screen. Each opens MainActivity with Property.status and
 * baseUrl already set, then checks the loaded page, reload on refresh, the progress bar, link
 * handling and the jump to lessons.
 */
package com.belnoren.comp.app

import android.view.View
import android.webkit.WebView
import com.belnoren.comp.app.objs.Property
import com.belnoren.comp.app.presentation.activities.ListActivity
import com.belnoren.comp.app.presentation.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * This has the form SplashModel.contentUrl builds for gaid g, afid f and no naming.
     */
    private val contentUrl = RuntimeEnvironment.getApplication().getString(R.string.content_url) + "?gaid=g&afid=f"

    /**
     * Property is set before the activity is built, because the screen reads it when it is
     * created.
     */
    private fun open(status: Boolean): MainActivity {
        Property.status = status
        Property.baseUrl = contentUrl
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun loadsContentAndReloadsOnRefresh() {
        val activity = open(true)
        val webView = shadowOf(activity.findViewById<WebView>(R.id.webview))
        assertEquals(contentUrl, webView.lastLoadedUrl)
        activity.findViewById<View>(R.id.btnRefresh).performClick()
        // The refresh click reaches MainPresenter through the view's bus, and MainPresenter
        // reloads exactly once.
        assertEquals(1, webView.reloadInvocations)
    }

    @Test
    fun progressBarShowsUntilPageIsLoaded() {
        val activity = open(true)
        val webView = activity.findViewById<WebView>(R.id.webview)
        val progressBar = activity.findViewById<View>(R.id.progressBar)
        // Progress below 100 keeps the bar visible, and 100 hides it.
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progressBar.visibility)
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun localhostLinkLeavesContentForLessons() {
        val activity = open(true)
        val webView = activity.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient!!
        // An ordinary link is loaded by the WebView itself and leaves status and the screen
        // unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, "$contentUrl&page=2"))
        assertEquals("$contentUrl&page=2", shadowOf(webView).lastLoadedUrl)
        assertTrue(Property.status)
        assertNull(shadowOf(activity).nextStartedActivity)

        client.shouldOverrideUrlLoading(webView, "https://localhost/?done")
        assertFalse(Property.status)
        assertEquals("https://localhost", Property.baseUrl)
        assertEquals(ListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutStatusGoesStraightToLessons() {
        // With status false no page is loaded and the list opens at once.
        val activity = open(false)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals(ListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
