/*
 * Supplies the splash screen's suspend lookups, namely fetchAfid, the advertising ID and the
 * attribution data. Afterwards it opens MainActivity or ListActivity and finishes the splash. The
 * error layout and the retry button, bound to RetryAction, let a failed load be retried.
 */
package app.screens

import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.attribution.AttributionHelper
import app.logging.Logger
import app.mvp.BaseView
import app.mvp.bindAction
import com.belnoren.comp.app.R
import com.belnoren.comp.app.presentation.activities.ListActivity
import com.belnoren.comp.app.presentation.activities.MainActivity
import com.belnoren.comp.app.presentation.activities.SplashActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashView(
    activity: SplashActivity
) : BaseView(
    activity
) {
    val progressBar: ProgressBar = activity.findViewById(R.id.progressBar)
    val errorLayout: LinearLayoutCompat = activity.findViewById(R.id.lrError)

    init {
        val retryButton: AppCompatTextView = activity.findViewById(R.id.btnRetry)
        bindAction(this, retryButton, RetryAction())
    }

    /**
     * Returns an empty string when the activity is gone.
     */
    suspend fun fetchAfid(): String = this.activity?.let { AttributionHelper.getAfid(it) } ?: ""

    /**
     * Runs on the IO dispatcher because getAdvertisingIdInfo blocks. Any exception, including the
     * non-null assertion on a missing activity, is caught into a failed Result. A null id becomes
     * an empty string.
     */
    suspend fun getAdvertisingId(): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@SplashView.activity!!)
            val advId = adInfo.id ?: ""
            Logger.reset()
            Logger.info("success gaid: %s", advId)
            advId
        }
    }

    /**
     * A missing activity yields an empty map as a success. Only exceptions from awaitAttribution
     * produce a failure.
     */
    suspend fun getAttribution(): Result<Map<String, String>> = withContext(Dispatchers.IO) {
        runCatching {
            activity?.let { AttributionHelper.awaitAttribution(it) } ?: emptyMap()
        }
    }

    fun openNextScreen(isContent: Boolean) {
        activity?.run {
            if (isContent) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, ListActivity::class.java))
            }
            finish()
        }
    }

    class RetryAction
}
