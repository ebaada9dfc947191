// Stand-in for the AppsFlyer SDK, an attribution service that is not served here: only the members the
// app calls. The install is organic unless `campaign` is set (by the start command or a test); start
// hands the conversion data to the listener given to init.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    var isStopped = false
        private set
    private var listener: AppsFlyerConversionListener? = null
    private val uid = UUID.randomUUID().toString()

    fun stop(shouldStop: Boolean, context: Context) {
        isStopped = shouldStop
    }

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.listener = listener
        return this
    }

    fun start(context: Context) {
        if (isStopped) return
        val conversionData = mutableMapOf<String, Any>("af_status" to if (campaign == null) "Organic" else "Non-organic")
        campaign?.let { conversionData["campaign"] = it }
        listener?.onConversionDataSuccess(conversionData)
    }

    fun getAppsFlyerUID(context: Context): String? = uid

    companion object {
        /** The campaign that the install came from; null for an organic install. */
        var campaign: String? = null
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
