package app.documents.local

import app.model.tag.TagLocalDto
import java.util.UUID

/**
 * A document row with its versions and linked tags, plus the ids of the connections, projects and
 * prompts it is linked to.
 */
internal data class DocumentWithVersionsReadLocalDto(
    val document: DocumentLocalDto,
    val versions: List<DocumentVersionReadLocalDto>,
    val explicitTags: List<TagLocalDto>,
    val implicitTags: List<TagLocalDto>,
    val connectionGuids: List<UUID>,
    val projectGuids: List<UUID>,
    val promptGuids: List<UUID>
)
