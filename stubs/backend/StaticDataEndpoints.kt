package backend

/**
 * Backend stand-in part (not the real service): localization, view configurations and the view
 * orders the app saves.
 */
internal fun BackendStandIn.staticDataEndpoints() {
    signedIn("GET", "v1/localization") { request, _ ->
        val language = request.header("Accept-Language").orEmpty().substringBefore(',').substringBefore(';').trim()
        mapOf("language" to language.substringBefore('-'), "culture" to language, "localizations" to emptyMap<String, String>())
    }
    signedIn("GET", "v1/views") { _, _ -> things("view").values.toList() }
    signedIn("GET", "v1/messages/filters/order/{viewId}") { request, _ ->
        val viewId = request.params.getValue("viewId")
        val groups = things("order").values.filter { it["view_id"] == viewId }
            .map { mapOf("group_id" to it["group_id"], "ordered_items" to it["ordered_items"], "groups" to null) }
        mapOf("view_id" to viewId, "groups" to groups)
    }
    signedIn("PUT", "v1/messages/filters/order") { request, _ ->
        val order = request.jsonObject().toMutableMap()
        things("order")["${order["view_id"]}/${order["group_id"]}"] = order
        Unit
    }
}
