package com.brivotor.app.network.error

import app.network.NetworkLog
import app.remote.RemoteError
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import kotlin.reflect.KClass

class ErrorBodyParser(val moshi: Moshi) {

    /**
     * Returns null when there is no error body or it cannot be parsed; lenient mode lets loosely
     * formed JSON through.
     */
    fun <T : Any> parseErrorBody(error: HttpException, kClass: KClass<T>): T? {
        val errorBody = error.response()?.errorBody() ?: return null
        try {
            @Suppress("BlockingMethodInNonBlockingContext")
            return errorBody
                .source().let(JsonReader::of).apply { isLenient = true }
                .let(moshi.adapter(kClass.java)::fromJson)
        } catch (cause: Throwable) {
            // Parse failures are logged and swallowed, so callers see only null.
            NetworkLog.d(cause) { "Failed to parse error body" }
        }
        return null
    }

    fun toDomainError(error: Throwable): RemoteError? {
        // Only HTTP errors carry a body worth parsing.
        if (error !is HttpException) return null
        val errorRemoteDto = parseErrorBody(error, ErrorRemoteDto::class)
        val contents = errorRemoteDto?.error ?: return null
        return RemoteError(
            code = contents.error_code ?: return null,
            messages = contents.messages.orEmpty()
        )
    }

}
