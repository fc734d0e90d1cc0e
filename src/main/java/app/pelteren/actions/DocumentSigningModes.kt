package app.pelteren.actions

import app.activity.Prompt
import app.activity.SignatureType
import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID

/** How each of the prompt's documents is to be signed; no prompt, no documents to sign. */
suspend fun PromptAttachmentsRepository.getDocumentSigningModes(
    promptId: Identifier<Prompt, UUID>?,
): Map<Identifier<Document, UUID>, SignatureType> =
    if (promptId == null) emptyMap() else getDocumentSigningStatuses(promptId)
