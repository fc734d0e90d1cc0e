/*
 * Immutable record tying an attachment version to its document and prompt guids, plus its
 * signature state and the time it was added.
 */
package app.dto

import time.DateTime
import java.util.UUID

/**
 * signingMode is a raw nullable string, and nothing here checks it against isSignatureConfigured
 * or isSigned.
 */
data class AttachmentVersionLocalDto(
    @JvmField
    val attachmentGuid: UUID,
    @JvmField
    val versionGuid: UUID,
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val fileCore: String,
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val isSignatureConfigured: Boolean,
    @JvmField
    val isSigned: Boolean,
    @JvmField
    val signingMode: String?,
    @JvmField
    val addedAtTime: DateTime,
)
