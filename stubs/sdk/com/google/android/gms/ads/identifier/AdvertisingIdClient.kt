// Stand-in for Google's advertising-id client, an ad service that is not served here: only the members
// the app calls. The id is made once a run, as a device keeps its id until the user resets it.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    private val deviceId = UUID.randomUUID().toString()

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context) = Info(deviceId)

    class Info(val id: String?)
}
