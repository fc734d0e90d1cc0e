package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Stand-in part (not a real server): the small HTTP server under the backend and sign-in
 * stand-ins. It listens on 127.0.0.1 only, routes each request by method and path pattern
 * (`v1/contacts/person/{id}`) to a handler and speaks JSON.
 */
class StandInServer(private val root: String) {

    class Request(
        val method: String,
        val path: String,
        val params: Map<String, String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        /** The body as JSON: maps, lists, strings, numbers (Double), booleans. */
        fun json(): Any? = if (body.isBlank()) null else jsonAdapter.fromJson(body)

        @Suppress("UNCHECKED_CAST")
        fun jsonObject(): Map<String, Any?> = json() as? Map<String, Any?> ?: emptyMap()

        /** The body as an HTML form (application/x-www-form-urlencoded). */
        fun form(): Map<String, String> = decodePairs(body)

        fun header(name: String): String? = headers[name.lowercase()]
    }

    class Reply(val status: Int, val body: String? = null, val headers: Map<String, String> = emptyMap())

    private class Route(val method: String, val pattern: List<String>, val handle: (Request) -> Reply)

    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The address the app is pointed at, ending with a slash. */
    val url: String get() = "http://127.0.0.1:${server.address.port}$root"

    fun on(method: String, path: String, handle: (Request) -> Reply) {
        routes += Route(method, path.split('/'), handle)
    }

    fun start(): StandInServer {
        server.executor = Executors.newCachedThreadPool { Thread(it, "stand-in$root").apply { isDaemon = true } }
        server.createContext(root) { exchange -> exchange.use { serve(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix(root).split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = decodePairs(exchange.requestURI.rawQuery.orEmpty())
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            // A route with fewer {parameters} wins, so v1/messages/types goes before v1/messages/{id}.
            val match = routes.mapNotNull { route -> route.match(exchange.requestMethod, path)?.let { route to it } }
                .minByOrNull { (route, _) -> route.pattern.count { it.startsWith("{") } }
            match?.let { (route, params) -> route.handle(Request(exchange.requestMethod, path.joinToString("/"), params, query, headers, body)) }
                ?: error(404, "no_route", "${exchange.requestMethod} ${path.joinToString("/")}")
        } catch (e: IllegalArgumentException) {
            error(400, "bad_request", e.message.orEmpty())
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = reply.body?.toByteArray()
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun Route.match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != pattern.size) return null
        val params = mutableMapOf<String, String>()
        for ((part, value) in pattern.zip(path)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = value else if (part != value) return null
        }
        return params
    }

    companion object {
        private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        fun toJson(value: Any?): String = jsonAdapter.toJson(value)

        fun json(status: Int, value: Any?) = Reply(status, toJson(value))

        fun error(status: Int, code: String, message: String) =
            json(status, mapOf("error" to mapOf("error_code" to code, "messages" to listOf(message))))

        fun redirect(location: String) = Reply(302, null, mapOf("Location" to location))

        private fun decodePairs(text: String): Map<String, String> =
            text.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val (k, v) = (pair.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }
}
