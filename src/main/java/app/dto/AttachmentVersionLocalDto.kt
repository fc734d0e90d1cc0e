package app.dto

import time.DateTime
import java.util.UUID

/**
 * One attachment version, linking attachment, document and prompt, with its signature flags.
 */
internal data class AttachmentVersionLocalDto(
    val attachmentGuid: UUID,
    val versionGuid: UUID,
    val documentGuid: UUID,
    val fileCore: String,
    val promptGuid: UUID,
    val isSignatureConfigured: Boolean,
    val isSigned: Boolean,
    val signingMode: String?,
    val addedAtTime: DateTime,
)
