/*
 * Gathers a stored document, the version read with it, and its tag and relation lists, and
 * converts them into the domain Document. Unlike the write DTOs, every list here is non-null.
 */
package app.documents.local

import identifiers.Identifier
import app.model.tag.TagLocalDto
import app.documents.model.Document
import java.util.UUID

data class DocumentReadLocalDto(
    @JvmField
    val document: DocumentLocalDto,
    @JvmField
    val version: DocumentVersionReadLocalDto,
    @JvmField
    val explicitTags: List<TagLocalDto>,
    @JvmField
    val implicitTags: List<TagLocalDto>,
    @JvmField
    val connectionGuids: List<UUID>,
    @JvmField
    val projectGuids: List<UUID>,
    @JvmField
    val promptGuids: List<UUID>,
) {
    /**
     * Only the version uses filterTags and sortingProperties, and both are passed through
     * unchanged. Tags that toTag maps to null are dropped, so if one of two stored tags fails to
     * convert, the result holds one tag. Every GUID is wrapped in an Identifier, and order is
     * kept.
     */
    fun toDocumentModel(
        filterTags: List<String>? = null,
        sortingProperties: Map<String, String>? = null,
    ) = Document(
        id = Identifier(document.documentGuid),
        mostRecent = version.toDomain(
            filterTags = filterTags,
            sortingProperties = sortingProperties,
        ),
        explicitTags = explicitTags.mapNotNull(TagLocalDto::toTag),
        implicitTags = implicitTags.mapNotNull(TagLocalDto::toTag),
        connectionIds = connectionGuids.map(::Identifier),
        projectIds = projectGuids.map(::Identifier),
        promptIds = promptGuids.map(::Identifier),
    )
}
