/*
 * Bundles a stored document with its version rows and its explicit and implicit tag rows. It also
 * carries the guids of its linked connections, projects and prompts.
 */
package app.documents.local

import app.model.tag.TagLocalDto
import java.util.UUID

data class DocumentWithVersionsReadLocalDto(
    @JvmField
    val document: DocumentLocalDto,
    @JvmField
    val versions: List<DocumentVersionReadLocalDto>,
    @JvmField
    val explicitTags: List<TagLocalDto>,
    @JvmField
    val implicitTags: List<TagLocalDto>,
    @JvmField
    val connectionGuids: List<UUID>,
    @JvmField
    val projectGuids: List<UUID>,
    @JvmField
    val promptGuids: List<UUID>
)
