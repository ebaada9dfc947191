/*
 * Asks the backend, off the main thread, whether this install gets the content screen. It also
 * builds that screen's address from the same ids and attribution.
 */
package models

import com.belnoren.comp.app.R
import com.belnoren.comp.app.network.GsonResponseDeserializer
import com.belnoren.comp.app.network.SuspendAwaitCall
import com.github.kittinunf.fuel.Fuel
import com.google.gson.Gson
import entities.UserData
import holder.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashModel(private val contextHolder: ContextHolder) {

    // GET on the check address with the install's ids and, where the attribution has them, its campaign and source
    suspend fun fetchUserData(gaid: String, afid: String, attribution: Map<String, String>): Result<UserData> =
        withContext(Dispatchers.IO) {
            // Network, parsing and cast errors come back as a failed Result instead of being
            // thrown to the caller.
            runCatching {
                // Only campaign_name and source are kept, so the attribution {campaign_name=x,
                // naming=y} sends gaid, afid and campaign_name=x.
                val parameters = listOf("gaid" to gaid, "afid" to afid) +
                    attribution.filterKeys { it == "campaign_name" || it == "source" }.toList()
                Fuel.get(contextHolder.getString(R.string.check_url), parameters)
                    .SuspendAwaitCall(GsonResponseDeserializer(Gson())) as UserData
            }
        }

    /**
     * With gaid g, afid f and no naming this gives content_url?gaid=g&afid=f. A naming value is
     * appended as it stands.
     */
    fun contentUrl(gaid: String, afid: String, attribution: Map<String, String>): String =
        contextHolder.getString(R.string.content_url) + "?gaid=$gaid&afid=$afid" + attribution["naming"].orEmpty()
}
