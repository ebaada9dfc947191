/*
 * Shows MainView's progress bar while a page loads and hides it once the WebView reports 100, so
 * the bar tracks each navigation.
 */
package app.screens

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebProgressClient(
    private val mainView: MainView
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress < 100) {
            mainView.run {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            mainView.run {
                progressBar.visibility = View.GONE
            }
        }
    }
}
