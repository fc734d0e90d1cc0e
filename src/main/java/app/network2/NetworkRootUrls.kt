package app.network2

/**
 * Both defaults end with a slash, so relative paths can be appended directly.
 * The system properties backend.url and identity.url, when set (for example to a backend on this
 * machine), take the place of the defaults; they end with a slash too.
 */
data class NetworkRootUrls(
    val apiRootUrl: String = System.getProperty("backend.url") ?: "https://api.service.example/api/",
    val identityRootUrl: String = System.getProperty("identity.url") ?: "https://identity.service.example/",
) {
    /** The identity server's root, under the name the sign-in click of the Java dispatchers reads. */
    @JvmField
    val baseUrl: String = identityRootUrl
}
