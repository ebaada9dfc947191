/*
 * Sets up the main screen. When Property.status is true, it configures the WebView for JavaScript,
 * DOM storage and third-party cookies. It attaches WebProgressClient to drive the progress bar and
 * LocalhostRedirectClient to handle navigation, then loads Property.baseUrl. Otherwise it replaces
 * itself with ListActivity. The refresh button is bound to RefreshAction through bindAction.
 */
package app.screens

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.webkit.WebView
import app.attribution.LocalhostRedirectClient
import app.mvp.BaseView
import app.mvp.bindAction
import com.belnoren.comp.app.R
import com.belnoren.comp.app.objs.Property
import com.belnoren.comp.app.presentation.activities.ListActivity
import com.belnoren.comp.app.presentation.activities.MainActivity

class MainView(
    activity: MainActivity
) : BaseView(
    activity
) {
    val progressBar: ProgressBar = activity.findViewById(R.id.progressBar)
    val refreshButton: FrameLayout = activity.findViewById(R.id.btnRefresh)
    val webView: WebView = activity.findViewById(R.id.webview)

    init {
        bindAction(this, refreshButton, RefreshAction())
        if (Property.status) {
            webView.settings.apply {
                allowFileAccess = false
                allowContentAccess = false
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                databaseEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            CookieManager.getInstance().setAcceptCookie(true)
            webView.webChromeClient = WebProgressClient(this)
            webView.webViewClient = LocalhostRedirectClient(this.activity)
            // The bar is shown before loading starts, and WebProgressClient hides it once progress
            // reaches 100.
            progressBar.visibility = View.VISIBLE
            webView.loadUrl(Property.baseUrl)
        } else {
            // finish removes this activity, so Back from the list does not return to it.
            this.activity?.run {
                startActivity(Intent(this, ListActivity::class.java))
                finish()
            }
        }
    }

    class RefreshAction
}
