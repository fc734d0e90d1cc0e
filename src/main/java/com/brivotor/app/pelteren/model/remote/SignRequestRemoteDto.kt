/*
 * Request body for signing: a list of documents, each pairing an optional instant_json payload
 * with a required jwt_token.
 */
package com.brivotor.app.pelteren.model.remote

import com.brivotor.libraries.network.api.moshi.RawJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignRequestRemoteDto(val documents: List<SigningDocument>) {
    @JsonClass(generateAdapter = true)
    data class SigningDocument(
        @RawJson
        val instant_json: String?,
        val jwt_token: String,
    )
}
