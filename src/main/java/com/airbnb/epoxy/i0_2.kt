package com.airbnb.epoxy

import identifiers.Identifier

/**
 * Small helpers that the app's code calls under this name.
 */
object i0_2 {

    /**
     * A string the app keeps hidden (a client id or secret). It is not decoded here: the caller
     * gets it as it stands in the code.
     */
    @JvmStatic
    fun a(key: Any?, hidden: String): String = hidden

    /**
     * The text of an id, as the backend, intents and parcels carry it.
     */
    @JvmStatic
    fun c(id: Identifier<*, *>): String = id.value.toString()
}
