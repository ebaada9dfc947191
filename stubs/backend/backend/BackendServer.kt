// Stand-in for the app's backend, which can't be had here: a JDK HTTP server on this machine, started
// in-process by the tests and the start command on the port of the app's check address setting.
// GET /check answers UserData JSON: status true when the request carries a non-empty campaign_name
// (an install from a campaign), countryCode the country it was started with.
package backend

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

class BackendServer(checkUrl: String, private val countryCode: String) {
    private val server = HttpServer.create(InetSocketAddress("localhost", URI(checkUrl).port), 0)

    init {
        server.createContext(URI(checkUrl).path) { exchange ->
            val campaign = query(exchange.requestURI)["campaign_name"].orEmpty()
            val body = """{"status":${campaign.isNotEmpty()},"countryCode":"$countryCode"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun query(uri: URI): Map<String, String> =
        uri.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
}
