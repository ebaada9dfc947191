// Stand-in for the AppsFlyer SDK's listener (see AppsFlyerLib): the callbacks the app implements.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: MutableMap<String, Any>)
    fun onConversionDataFail(err: String?)
    fun onAppOpenAttribution(attributionData: MutableMap<String, String>?)
    fun onAttributionFailure(err: String?)
}
