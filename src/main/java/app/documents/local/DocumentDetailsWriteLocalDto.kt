/*
 * Bundles what is written for one document: its list of versions, plus nullable lists of
 * connection, project and prompt GUIDs and of explicit and implicit tags.
 */
package app.documents.local

import app.model.tag.TagLocalDto
import java.util.UUID

data class DocumentDetailsWriteLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val versions: List<DocumentVersionLocalDto>,
    @JvmField
    val connectionGuids: List<UUID>?,
    @JvmField
    val projectGuids: List<UUID>?,
    @JvmField
    val promptGuids: List<UUID>?,
    @JvmField
    val explicitTags: List<TagLocalDto>?,
    @JvmField
    val implicitTags: List<TagLocalDto>?,
)
