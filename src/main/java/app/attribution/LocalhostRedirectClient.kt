package app.attribution

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.belnoren.comp.app.objs.Property
import com.belnoren.comp.app.presentation.activities.ListActivity
import logging.Logger

class LocalhostRedirectClient(@JvmField val activity: AppCompatActivity?) : WebViewClient() {
    fun handleUrl(webView: WebView, url: String) {
        Logger.prepare()
        Logger.log("handleUrl: $url")
        try {
            // This is a substring test, so the marker anywhere in the URL, even inside a query
            // string, triggers the switch.
            if (url.indexOf("https://localhost") >= 0) {
                Property.disableValues()
                // With a null activity only disableValues runs and the page stays where it is.
                activity?.also {
                    it.startActivity(Intent(it, ListActivity::class.java))
                    it.finish()
                }
            } else {
                webView.loadUrl(url)
            }
        } catch (anfe: ActivityNotFoundException) {
            Logger.report()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        handleUrl(view, url)
        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url: String = request.url.toString()
        handleUrl(view, url)
        return true
    }
}
