package backend

import java.time.Instant
import java.util.UUID

/**
 * Backend stand-in part (not the real service): a prompt's attached documents to read and sign. A
 * held document attached to a prompt is listed as the prompt's attachment (one attachment id per
 * prompt and document, with the document's versions); how each is to be signed is the
 * "signature_mode" held on the document (None, Basic, Custom; what the sender set up, none set:
 * read only). The app asks for a token of an attachment, downloads its newest version's file with
 * it, and signs the prompt with the filled-in fields of each document (Instant JSON) and the
 * token: the stand-in keeps them on that version, marks the user's participant signed and the
 * attachments signed, and answers with the prompt's state and a signing job, whose completion
 * the Pusher stand-in then sends as "SigningJobCompleted".
 */
internal fun BackendStandIn.signingEndpoints() {
    signedIn("GET", "v1/messages/{promptGuid}/jwt/{attachmentGuid}") { request, _ ->
        val prompt = things("prompt")[request.params["promptGuid"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        val attachment = attachmentsOf(prompt).firstOrNull { attachment ->
            versionsOf(attachment).any { it["attachment_id"] == request.params["attachmentGuid"] }
        } ?: return@signedIn BackendStandIn.NOT_FOUND
        val documentId = attachment["document_id"].toString()
        val document = things("document")[documentId] ?: return@signedIn BackendStandIn.NOT_FOUND
        UUID.randomUUID().toString().also { token ->
            things("attachment_token")[token] = mutableMapOf(
                "prompt_id" to prompt["id"], "document_id" to documentId, "version_id" to versionsOf(document).last()["version_id"],
            )
        }
    }
    signedIn("GET", "v1/messages/attachment/document_body") { request, _ ->
        val token = things("attachment_token")[request.query["jwt"]]
            ?: return@signedIn StandInServer.error(403, "invalid_token", "no such attachment token")
        val file = things("document_file")[token["version_id"].toString()] ?: return@signedIn BackendStandIn.NOT_FOUND
        StandInServer.Reply(200, file["content"] as String)
    }
    signedIn("GET", "v1/messages/{promptGuid}/attachments/annotations") { request, _ ->
        val prompt = things("prompt")[request.params["promptGuid"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        mapOf("documents" to attachmentsOf(prompt).map { attachment ->
            val documentId = attachment["document_id"].toString()
            mapOf("document_id" to documentId, "signature_mode" to things("document")[documentId]?.get("signature_mode"))
        })
    }
    signedIn("PUT", "v1/messages/{promptGuid}/sign") { request, user ->
        val prompt = things("prompt")[request.params["promptGuid"]] ?: return@signedIn BackendStandIn.NOT_FOUND
        val signed = (request.jsonObject()["documents"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
        for (signing in signed) {
            val token = things("attachment_token")[signing["jwt_token"].toString()]
            if (token == null || token["prompt_id"] != prompt["id"]) {
                return@signedIn StandInServer.error(403, "invalid_token", "no such attachment token")
            }
            @Suppress("UNCHECKED_CAST")
            val version = versionsOf(things("document").getValue(token["document_id"].toString()))
                .first { it["version_id"] == token["version_id"] } as MutableMap<String, Any?>
            version["signed_fields"] = signing["instant_json"]
            version["signed_by"] = user.id.toString()
        }
        prompt["participants"] = (prompt["participants"] as List<*>).filterIsInstance<Map<String, Any?>>()
            .map { if (it["participant_guid"] == user.id.toString()) it + ("is_signed" to true) else it }
        prompt["attachments"] = attachmentsOf(prompt).map { attachment ->
            attachment + ("versions" to versionsOf(attachment).map { it + ("signed" to true) })
        }
        prompt["last_activity"] = Instant.now().toString()
        refresh(prompt, user)
        val jobId = UUID.randomUUID().toString()
        things("signing_job")[jobId] = mutableMapOf("job_id" to jobId, "job_type" to "Signing", "has_failed" to false)
        mapOf("meta" to promptMetaOf(prompt), "job_type" to "Signing", "job_id" to jobId)
    }
}

/** A held document as the prompt's attachment (the app's AttachmentRemoteDto): its versions under one attachment id. */
internal fun BackendStandIn.attachmentOf(promptId: String, document: Map<String, Any?>): Map<String, Any?> {
    val documentId = document["id"].toString()
    val attachmentId = things("attachment_id").getOrPut("$promptId/$documentId") { mutableMapOf("id" to UUID.randomUUID().toString()) }["id"]
    return mapOf(
        "document_id" to documentId,
        "versions" to versionsOf(document).map { version ->
            mapOf(
                "attachment_id" to attachmentId,
                "version_id" to version["version_id"],
                "date_added" to version["created"],
                "user_id" to version["uploader_id"],
                "document_id" to documentId,
                "file_name" to version["file_name"],
                "file_core" to version["file_core"],
                "file_ext" to version["file_ext"],
                "length" to version["length"],
                "mime_type" to version["mime_type"],
                "signature_configured" to (document["signature_mode"] != null),
                "signed" to false,
            )
        },
    )
}

private fun attachmentsOf(prompt: Map<String, Any?>) = (prompt["attachments"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()

@Suppress("UNCHECKED_CAST")
private fun versionsOf(owner: Map<String, Any?>) = (owner["versions"] as? List<*>).orEmpty() as List<Map<String, Any?>>
