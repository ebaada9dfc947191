package com.belnoren.comp.app.network

import com.google.gson.reflect.TypeToken
import h.f_2
import h.j_2
import h.u_2
import h.v_2
import h.w_2
import j.b_2
import w2.h_2
import java.io.InputStream
import java.io.InputStreamReader

class GsonResponseDeserializer(private val gson: h_2) : f_2 {

    /**
     * use closes the body stream on every path, including the throw below.
     */
    override fun a(response: u_2): Any? =

        response.f.b().use { inputStream ->
            requireStream(inputStream)
            val charset = Charsets.UTF_8
            // The body is always decoded as UTF-8. A null result falls through to the run block.
            fromReader(InputStreamReader(inputStream, charset))
                ?: run {
                    // Nothing was read: rebuild the body from the stream and fail
                    val contentLength = response.f.e()
                    // The rebuilt body replaces response.f, so later reads of response.f see it
                    // and not the earlier body.
                    response.f = b_2(v_2(inputStream), contentLength?.let { w_2(it.toLong()) }, charset)
                    requireBytes(response.f.f())
                    String(response.f.f(), charset)
                    throw j_2.a_2.b(IllegalStateException("One of deserialize(ByteArray) or deserialize(InputStream) or deserialize(Reader) or deserialize(String) must be implemented"))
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
        gson.b(reader, TypeToken.get(ResponseTypeToken().type))

}
