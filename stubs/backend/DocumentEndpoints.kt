package backend

import java.time.Instant
import java.util.UUID

/**
 * Backend stand-in part (not the real service): documents. A file the app uploads (multipart:
 * name, type, size and the file) becomes a document with one version, or a new version of an
 * existing document; the app then sends the document's title and relations (connections,
 * projects, tags, team visibility) and reads them back, alone or with all versions, and downloads
 * a version's file with a ticket it asked for first. Upload limits are the ones held under
 * "upload_limits" (none set: no size limit, the usual file kinds). The stand-in's server reads
 * bodies as UTF-8 text, so a file is kept and served back as text.
 */
internal fun BackendStandIn.documentEndpoints() {
    signedIn("GET", "v1/messages/upload/limits") { _, _ ->
        // The app takes the extensions as the only ones allowed: with none set, the usual kinds of documents, pictures and videos.
        things("upload_limits")["limits"] ?: mapOf("max_size" to Long.MAX_VALUE, "allowed_extensions" to USUAL_EXTENSIONS, "max_attachments" to Int.MAX_VALUE)
    }
    signedIn("POST", "v1/documents") { request, user -> upload(request, user, UUID.randomUUID().toString()) }
    signedIn("GET", "v3/documents/{documentGuid}/ticket") { request, _ ->
        val documentId = request.params.getValue("documentGuid")
        if (things("document")[documentId] == null) return@signedIn StandInServer.error(404, "not_found", "no such document")
        UUID.randomUUID().toString().also { ticket ->
            things("document_ticket")[ticket] = mutableMapOf("document_id" to documentId, "operation" to request.query["operation"])
        }
    }
    signedIn("POST", "v1/documents/{documentGuid}") { request, user ->
        val documentId = request.params.getValue("documentGuid")
        if (!validTicket(request, documentId, "upload")) return@signedIn StandInServer.error(403, "invalid_ticket", "no upload ticket")
        upload(request, user, documentId)
    }
    signedIn("GET", "v1/documents/{documentGuid}/version/{versionGuid}") { request, _ ->
        if (!validTicket(request, request.params.getValue("documentGuid"), "download")) {
            return@signedIn StandInServer.error(403, "invalid_ticket", "no download ticket")
        }
        val file = things("document_file")[request.params.getValue("versionGuid")]
            ?: return@signedIn StandInServer.error(404, "not_found", "no such version")
        StandInServer.Reply(200, file["content"] as String)
    }
    signedIn("POST", "v3/documents/meta") { request, _ ->
        val documents = (request.jsonObject()["documents"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
        mapOf("documents" to documents.map { applyDetails(it) ?: return@signedIn StandInServer.error(404, "not_found", "no such document") })
    }
    signedIn("PUT", "v3/documents/{documentGuid}/meta") { request, _ ->
        applyDetails(request.jsonObject() + ("id" to request.params.getValue("documentGuid")))
            ?: StandInServer.error(404, "not_found", "no such document")
    }
    signedIn("GET", "v2/document/{documentGuid}/meta") { request, _ ->
        val document = things("document")[request.params.getValue("documentGuid")]
            ?: return@signedIn StandInServer.error(404, "not_found", "no such document")
        val latest = latestVersion(document)
        mapOf(
            "document_id" to document["id"],
            "related_tags" to latest["related_tags"],
            "implicitly_related_tags" to emptyList<Any>(),
            "versions" to versionsOf(document),
            "relations" to latest["relations"],
        )
    }
    signedIn("POST", "v2/documents/meta/query") { request, _ ->
        val ids = (request.jsonObject()["document_ids"] as? List<*>).orEmpty().map { it.toString() }
        mapOf("documents" to ids.mapNotNull { things("document")[it]?.let(::latestVersion) })
    }
}

private fun BackendStandIn.validTicket(request: StandInServer.Request, documentId: String, operation: String): Boolean {
    val ticket = things("document_ticket").remove(request.query["ticket"]) ?: return false
    return ticket["document_id"] == documentId && ticket["operation"] == operation
}

/** Reads the multipart upload and keeps it as the document's newest version. */
private fun BackendStandIn.upload(request: StandInServer.Request, user: IdentityStandIn.User, documentId: String): Any {
    val parts = multipartOf(request)
    val file = parts["files[]"] ?: return StandInServer.error(400, "invalid_request", "file missing")
    val name = parts["name"]?.content ?: file.filename ?: return StandInServer.error(400, "invalid_request", "name missing")
    val limits = things("upload_limits")["limits"]
    val maxSize = (limits?.get("max_size") as? Number)?.toLong()
    if (maxSize != null && file.content.length > maxSize) return StandInServer.error(413, "too_large", "file too large")
    val document = things("document").getOrPut(documentId) {
        // How the sender sets up each new document for signing on the web, when held under "signing_setup" (none: none).
        mutableMapOf("id" to documentId, "versions" to mutableListOf<Map<String, Any?>>(), "signature_mode" to things("signing_setup")["web"]?.get("signature_mode"))
    }
    val previous = (document["versions"] as List<*>).lastOrNull() as? Map<*, *>
    val versionId = UUID.randomUUID().toString()
    val core = name.substringBeforeLast('.')
    val extension = name.substringAfterLast('.', "")
    val version = mutableMapOf<String, Any?>(
        "document_id" to documentId,
        "version_id" to versionId,
        "document_title" to (previous?.get("document_title") ?: name),
        "file_core" to core,
        "file_ext" to extension,
        "file_name" to name,
        "uploaded_file_name" to core,
        "length" to file.content.length.toLong(),
        "mime_type" to (parts["type"]?.content ?: file.type),
        "created" to Instant.now().toString(),
        "uploader_id" to user.id.toString(),
        "signature_lock" to false,
        "related_tags" to (previous?.get("related_tags") ?: emptyList<Any>()),
        "implicitly_related_tags" to emptyList<Any>(),
        "relations" to (previous?.get("relations") ?: mapOf("connections" to emptyList<Any>(), "projects" to emptyList<Any>(), "prompts" to emptyList<Any>())),
        "tags" to emptyList<String>(),
        "props" to emptyMap<String, String>(),
    )
    @Suppress("UNCHECKED_CAST")
    (document["versions"] as MutableList<Map<String, Any?>>) += version
    things("document_file")[versionId] = mutableMapOf("content" to file.content)
    return version
}

/**
 * Sets the title, relations and team visibility the app sends on every version of the document,
 * and returns its newest version; null when there is no such document.
 */
private fun BackendStandIn.applyDetails(details: Map<String, Any?>): Map<String, Any?>? {
    val document = things("document")[details["id"].toString()] ?: return null
    val relations = details["relations"] as? Map<*, *>
    val tags = (relations?.get("tags") as? List<*>)?.mapNotNull { tag ->
        things("tag")[(tag as Map<*, *>)["id"].toString()]?.let { mapOf("id" to it["id"], "type" to it["type"], "label" to it["label"]) }
    }
    @Suppress("UNCHECKED_CAST")
    for (version in document["versions"] as List<MutableMap<String, Any?>>) {
        (details["title"] as? String)?.let { version["document_title"] = it }
        if (relations != null) {
            version["relations"] = mapOf(
                "connections" to (relations["connections"] ?: emptyList<Any>()),
                "projects" to (relations["projects"] ?: emptyList<Any>()),
                "prompts" to ((version["relations"] as? Map<*, *>)?.get("prompts") ?: emptyList<Any>()),
            )
        }
        tags?.let { version["related_tags"] = it }
    }
    (details["is_team_visible"] as? Boolean)?.let { document["is_team_visible"] = it }
    return latestVersion(document)
}

@Suppress("UNCHECKED_CAST")
private fun versionsOf(document: Map<String, Any?>) = document["versions"] as List<Map<String, Any?>>

private fun latestVersion(document: Map<String, Any?>) = versionsOf(document).last()

internal class Part(val content: String, val filename: String?, val type: String?)

/** The form-data parts of a multipart body, by name. */
internal fun multipartOf(request: StandInServer.Request): Map<String, Part> {
    val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: return emptyMap()
    // Parts are keyed by name and only the last part of each name is kept, whereas
    // multipart/form-data allows several parts under one name.
    return request.body.split("--$boundary").mapNotNull { chunk ->
        val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = chunk.substring(0, headerEnd).lines().associate { line ->
            line.substringBefore(':').trim().lowercase() to line.substringAfter(':', "").trim()
        }
        val disposition = headers["content-disposition"] ?: return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        name to Part(chunk.substring(headerEnd + 4).removeSuffix("\r\n"), filename, headers["content-type"])
    }.toMap()
}

private val USUAL_EXTENSIONS = listOf(
    "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "odt", "ods", "txt", "csv", "rtf", "zip",
    "jpg", "jpeg", "png", "gif", "heic", "webp", "mp4", "mov", "3gp", "m4a", "mp3",
)
