/*
 * Wraps a single typed payload held under a JSON "result" key.
 */
package com.brivotor.app.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultRemoteDto<ResultT>(
    val result: ResultT
)
