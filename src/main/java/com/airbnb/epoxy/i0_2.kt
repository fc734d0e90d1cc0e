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

    /**
     * Whether [error] is an HTTP error response with the status [code].
     */
    @JvmStatic
    fun f(code: Int, error: Throwable): Boolean = error is retrofit2.HttpException && error.code() == code

    /**
     * The text of an edit field as a String ("null" when there is none).
     */
    @JvmStatic
    fun i(text: CharSequence?): String = text.toString()
}
