package backend

/**
 * Stand-in for the link metadata service the backend passes through (Iframely, not available
 * here): it knows no web pages, so it answers with the address asked about as the page's
 * canonical address and no title, image or icon. The app then shows the link with its host.
 */
internal fun BackendStandIn.linkPreviewEndpoints() {
    signedIn("GET", "iframely") { request, _ ->
        val url = request.query["url"] ?: return@signedIn StandInServer.Reply(400)
        StandInServer.json(200, mapOf("url" to url, "meta" to mapOf("canonical" to url)))
    }
}
