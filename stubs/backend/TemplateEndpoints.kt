package backend

/**
 * Backend stand-in part (not the real service): prompt templates as held (the app only reads them;
 * none are held unless put there), one by id, and the upload tickets of a template's documents.
 */
internal fun BackendStandIn.templateEndpoints() {
    signedIn("GET", "v1/templates") { _, _ -> things("template").values.toList() }
    signedIn("GET", "v1/templates/{id}") { request, _ -> things("template")[request.params["id"]] ?: BackendStandIn.NOT_FOUND }
    signedIn("GET", "v1/templates/{id}/tickets") { request, _ ->
        val template = things("template")[request.params["id"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        template["tickets"] ?: emptyMap<String, String>()
    }
}
