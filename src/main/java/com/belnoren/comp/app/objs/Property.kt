/*
 * Persistent Kotpref settings: storeUserData copies status and country code from UserData, while
 * disableValues clears status and points baseUrl at localhost.
 */
package com.belnoren.comp.app.objs

import com.chibatching.kotpref.KotprefModel
import entities.UserData

object Property: KotprefModel() {

    var status by booleanPref(false)
    var baseUrl by stringPref("")
    var countryCode by stringPref("RU")


    fun storeUserData(userData: UserData) {
        status = userData.status
        countryCode = userData.countryCode
    }

    fun disableValues() {
        status = false
        baseUrl = "https://localhost"
    }

}
