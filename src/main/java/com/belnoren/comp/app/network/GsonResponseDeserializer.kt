package com.belnoren.comp.app.network

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.InputStreamReader

class GsonResponseDeserializer(private val gson: Gson) : Deserializable<Any> {

    /**
     * use closes the body stream on every path, including the throw below.
     */
    override fun deserialize(response: Response): Any =

        response.body().toStream().use { inputStream ->
            requireStream(inputStream)
            val charset = Charsets.UTF_8
            // The body is always decoded as UTF-8. A null result falls through to the run block.
            fromReader(InputStreamReader(inputStream, charset))
                ?: run {
                    // Nothing was read: rebuild the body from the stream and fail
                    val contentLength = response.body().length
                    // Response.body can't be set from outside Fuel, so the rebuilt body stays local.
                    val body = DefaultBody({ inputStream }, contentLength?.let { { it.toLong() } }, charset)
                    requireBytes(body.toByteArray())
                    String(body.toByteArray(), charset)
                    throw FuelError.wrap(IllegalStateException("One of deserialize(ByteArray) or deserialize(InputStream) or deserialize(Reader) or deserialize(String) must be implemented"))
                }
        }

    fun requireStream(inputStream: InputStream) {
        // The stream itself is not deserialized here
    }

    fun requireBytes(bytes: ByteArray) {
        // The raw bytes are not deserialized here
    }

    /**
     * The target type comes from the ResponseTypeToken subclass. The result may be null.
     */
    fun fromReader(reader: InputStreamReader): Any? =
        gson.fromJson(reader, TypeToken.get(ResponseTypeToken().type))

}
