package backend

/**
 * Starts the stand-ins for the app's servers on this machine (the sign-in stand-in, the
 * backend stand-in, then the Pusher stand-in) and points the app at them through the settings that
 * NetworkRootUrls and the realtime client read
 * (system properties identity.url, backend.url, pusher.host and pusher.port).
 */
class StandIns(accessTokenSeconds: Long = 3600) {
    val identity = IdentityStandIn(accessTokenSeconds).start()
    val backend = BackendStandIn(identity).start()
    val pusher = PusherStandIn(backend).begin()

    init {
        System.setProperty("identity.url", identity.url)
        System.setProperty("backend.url", backend.url)
        System.setProperty("pusher.host", pusher.host)
        System.setProperty("pusher.port", pusher.port.toString())
    }

    fun stop() {
        pusher.end()
        backend.stop()
        identity.stop()
    }
}
