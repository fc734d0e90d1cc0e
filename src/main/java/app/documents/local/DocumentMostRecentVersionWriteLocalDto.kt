package app.documents.local

import app.model.tag.TagLocalDto
import java.util.UUID

/**
 * Null relation lists are distinct from empty lists in this write payload.
 */
internal data class DocumentMostRecentVersionWriteLocalDto(
    val documentVersion: DocumentVersionLocalDto,
    val connectionGuids: List<UUID>?,
    val projectGuids: List<UUID>?,
    val promptGuids: List<UUID>?,
    val implicitTags: List<TagLocalDto>?,
    val explicitTags: List<TagLocalDto>?,
)
