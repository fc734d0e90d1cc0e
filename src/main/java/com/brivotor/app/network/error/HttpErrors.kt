package com.brivotor.app.network.error

import retrofit2.HttpException

/** Whether the request failed with this HTTP status code. */
fun Throwable.isHttpError(code: Int): Boolean = this is HttpException && code() == code

/** Whether [error] is a failed request with this HTTP status code. */
fun isHttpError(code: Int, error: Throwable): Boolean = error.isHttpError(code)

/** [isHttpError] under the name the person creation screen reads it by. */
fun Throwable.hasHttpStatus(code: Int): Boolean = isHttpError(code)
