package com.brivotor.app.network.error

import retrofit2.HttpException

/** True when the call failed with an HTTP response of this status code. */
fun Throwable.hasHttpStatus(code: Int): Boolean = this is HttpException && code() == code
