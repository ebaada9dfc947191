/*
 * Turns a one-shot AppsFlyer conversion callback into a suspending call. awaitAttribution
 * registers a listener, starts the SDK and suspends until the first success or failure callback
 * resumes the coroutine. On success, the campaign and media source values are read through data
 * and reduced to a string map of tracking parameters. Failures surface as a thrown Throwable
 * carrying the SDK's error text. getAfid separately fetches the device's AppsFlyer ID off the main
 * thread.
 */
package app.attribution

import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object AttributionHelper {
    @JvmStatic
    suspend fun awaitAttribution(activity: AppCompatActivity): MutableMap<String, String> =
        suspendCancellableCoroutine<MutableMap<String, String>> { cont ->
            Logger.prepare()
            Logger.log("AppsFlyer is Stopped? - ${AppsFlyerLib.getInstance().isStopped}")
            // A stopped SDK is switched back on with stop(false) so that the init and start calls
            // below can still deliver conversion data.
            if (AppsFlyerLib.getInstance().isStopped) {
                AppsFlyerLib.getInstance().stop(false, activity)
            }
            val listener = object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}
                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                    Logger.prepare()
                    Logger.log("onConversionDataSuccess - ${conversionData}")
                    // Each key is added only when its source value is present, so the resulting
                    // map can be empty.
                    val map: MutableMap<String, String> = mutableMapOf()
                    val utmCampaign = data(conversionData, "campaign")
                    val source = data(conversionData, "media_source")
                    // Campaign names of the form part_part_... are split into tracking parameters
                    if (utmCampaign.contains("^[a-zA-Z0-9]+_[a-zA-Z0-9]+".toRegex())) {
                        val params = utmCampaign.split("_")
                        val uri = StringBuilder()
                        if (params.getOrNull(0) != null) uri.append("&sub1=" + params[0])
                        if (params.getOrNull(1) != null) uri.append("&utm_source=" + params[1])
                        if (params.getOrNull(2) != null) uri.append("&utm_campaign=" + params[2])
                        if (params.getOrNull(3) != null) uri.append("&utm_content=" + params[3])
                        if (params.getOrNull(4) != null) uri.append("&sub5=" + params[4])
                        if (params.getOrNull(5) != null) uri.append("&sub6=" + params[5])
                        map["naming"] = uri.toString()
                    }
                    if (utmCampaign.isNotEmpty()) {
                        map["campaign_name"] = utmCampaign
                    }
                    if (source.isNotEmpty()) {
                        map["source"] = source
                    }
                    cont.resume(map)
                }

                override fun onConversionDataFail(err: String?) {
                    Logger.prepare()
                    Logger.log("onConversionDataFail - $err")
                    // The coroutine fails with the SDK's message; a null err gives a Throwable
                    // with no message.
                    cont.resumeWithException(Throwable(err))
                }

                override fun onAttributionFailure(err: String?) {
                    Logger.prepare()
                    Logger.log("onAttributionFailure - $err")
                    cont.resumeWithException(Throwable(err))
                }
            }
            // init comes before start so the listener is attached before conversion data can
            // arrive.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", listener, activity)
            AppsFlyerLib.getInstance().start(activity)
        }

    /**
     * A missing key yields an empty string, and non-string values are turned into text with
     * toString.
     */
    private fun data(conversionData: Map<String, Any>, key: String): String =
        (conversionData[key] ?: "").toString()

    /**
     * Runs the UID lookup on the IO dispatcher and returns an empty string when the SDK has no ID.
     */
    suspend fun getAfid(activity: AppCompatActivity): String = withContext(Dispatchers.IO) {
        AppsFlyerLib.getInstance().getAppsFlyerUID(activity) ?: ""
    }
}
