package app.documents.local

import app.model.tag.TagLocalDto
import java.util.UUID

/**
 * Null relation lists are distinct from empty lists in this write payload.
 */
data class DocumentDetailsWriteLocalDto(
    val documentGuid: UUID,
    val versions: List<DocumentVersionLocalDto>,
    val connectionGuids: List<UUID>?,
    val projectGuids: List<UUID>?,
    val promptGuids: List<UUID>?,
    val explicitTags: List<TagLocalDto>?,
    val implicitTags: List<TagLocalDto>?,
)
