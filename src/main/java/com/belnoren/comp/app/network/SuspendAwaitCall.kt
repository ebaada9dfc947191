/*
 * Suspends inside a coroutineScope until the Fuel request completes, returning whatever the given
 * deserializer produces from the response.
 */
package com.belnoren.comp.app.network

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.await
import kotlinx.coroutines.coroutineScope

suspend fun Request.SuspendAwaitCall(responseDeserializer: Deserializable<Any>): Any? = coroutineScope {
    this@SuspendAwaitCall.await(responseDeserializer)
}
