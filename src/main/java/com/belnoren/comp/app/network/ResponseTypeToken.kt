/*
 * Gson type token for UserData, which GsonResponseDeserializer.fromReader parses responses into.
 */
package com.belnoren.comp.app.network

import com.google.gson.reflect.TypeToken
import entities.UserData

class ResponseTypeToken : TypeToken<UserData>() {
}
