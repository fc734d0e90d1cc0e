package networking

import app.dto.isConnectivityError
import com.brivotor.app.network.error.isHttpError

/** Whether the request failed with this HTTP status code ([isHttpError] under its caller's name). */
fun Throwable.isHttp(code: Int): Boolean = isHttpError(code)

/** Whether the backend could not be reached ([isConnectivityError] under its caller's name). */
val Throwable.isConnectionError: Boolean
    get() = isConnectivityError()
