package com.belnoren.comp.app.network

import h.f_2
import h.g_2
import h.r_2
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope returns only after every child coroutine started inside it has finished.
 */
suspend fun com.belnoren.comp.app.network.SuspendAwaitCall(responseDeserializer: f_2): Any? = coroutineScope {
    g_2.a(this@SuspendAwaitCall, responseDeserializer)
}
