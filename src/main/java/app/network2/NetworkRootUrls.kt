package app.network2

/**
 * Both defaults end with a slash, so relative paths can be appended directly.
 */
data class NetworkRootUrls(
    val apiRootUrl: String = "https://api.service.example/api/",
    val identityRootUrl: String = "https://identity.service.example/",
) {
}
