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
     * Tags whose toTag returns null are dropped, so the model can hold fewer tags than stored.
     */
    fun toDocumentModel(
        languages: List<String>,
        extensions: Map<String, String>,
    ) = Document(
        id = Identifier(document.documentGuid),
        version = version.toDomain(
            languages = languages,
            extensions = extensions,
        ),
        explicitTags = explicitTags.mapNotNull(TagLocalDto::toTag),
        implicitTags = implicitTags.mapNotNull(TagLocalDto::toTag),
        connectionIds = connectionGuids.map(::Identifier),
        projectIds = projectGuids.map(::Identifier),
        promptIds = promptGuids.map(::Identifier),
    )
}
