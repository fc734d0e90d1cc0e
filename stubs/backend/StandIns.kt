package backend

/**
 * Starts the stand-ins for the app's servers on this machine (the sign-in stand-in, then the
 * backend stand-in) and points the app at them through the settings that NetworkRootUrls reads
 * (system properties identity.url and backend.url).
 */
class StandIns(accessTokenSeconds: Long = 3600) {
    val identity = IdentityStandIn(accessTokenSeconds).start()
    val backend = BackendStandIn(identity).start()

    init {
        System.setProperty("identity.url", identity.url)
        System.setProperty("backend.url", backend.url)
    }

    fun stop() {
        backend.stop()
        identity.stop()
    }
}
