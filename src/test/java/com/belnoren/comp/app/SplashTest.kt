/*
 * Robolectric tests of the splash check against a local BackendServer. A campaign leads to the
 * content screen with campaign parameters, no campaign leads to the list, and no server leads to
 * the error layout and a working retry. Each server binds check_url's port, so it is stopped after
 * each test.
 */
package com.belnoren.comp.app

import android.view.View
import backend.BackendServer
import com.appsflyer.AppsFlyerLib
import com.belnoren.comp.app.objs.Property
import com.belnoren.comp.app.presentation.activities.ListActivity
import com.belnoren.comp.app.presentation.activities.MainActivity
import com.belnoren.comp.app.presentation.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    private var backend: BackendServer? = null

    private fun startBackend() {
        backend = BackendServer(app.getString(R.string.check_url), "DE")
    }

    @After
    fun tearDown() {
        backend?.stop()
        // campaign lives in a companion object and would otherwise carry over into later tests.
        AppsFlyerLib.campaign = null
    }

    // Starts the app's launcher and waits for the screen it opens
    private fun nextScreen(splash: SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()): String? {
        var next: String? = null
        // Idles until the splash starts some activity, then records that activity's class name.
        idleUntil { shadowOf(splash).nextStartedActivity?.component?.className?.also { next = it } != null }
        return next
    }

    @Test
    fun campaignInstallOpensContentWithCampaignParameters() {
        startBackend()
        // The six underscore-separated parts become the six naming parameters at the URL's end, in
        // order.
        AppsFlyerLib.campaign = "a_b_c_d_e_f"
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue(Property.status)
        assertEquals("DE", Property.countryCode)
        assertTrue(Property.baseUrl.startsWith(app.getString(R.string.content_url) + "?gaid="))
        assertTrue(Property.baseUrl.endsWith("&sub1=a&utm_source=b&utm_campaign=c&utm_content=d&sub5=e&sub6=f"))
    }

    @Test
    fun campaignWithoutPartsGivesNoNaming() {
        startBackend()
        // A campaign with no underscores still opens the content screen but appends no naming
        // parameters.
        AppsFlyerLib.campaign = "summer"
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertFalse(Property.baseUrl.contains("&sub1="))
        assertTrue(Property.baseUrl.contains("&afid="))
    }

    @Test
    fun organicInstallOpensLessons() {
        startBackend()
        // Without a campaign the backend answers status false, so the list opens.
        assertEquals(ListActivity::class.java.name, nextScreen())
        assertFalse(Property.status)
    }

    @Test
    fun unreachableBackendShowsErrorAndRetryGoesOn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val view = splash.presenter.view
        // No server is running yet, so the request fails and the error layout appears.
        idleUntil { view.errorLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.errorLayout.visibility)
        assertEquals(View.GONE, view.progressBar.visibility)

        startBackend()
        splash.findViewById<View>(R.id.btnRetry).performClick()
        // These are checked right after the click, because checkUser resets the layouts before its
        // coroutine runs.
        assertEquals(View.VISIBLE, view.progressBar.visibility)
        assertEquals(View.GONE, view.errorLayout.visibility)
        assertEquals(ListActivity::class.java.name, nextScreen(splash))
    }
}
