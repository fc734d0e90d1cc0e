/*
 * Pairs a stored version with its optional uploader row and converts both into a domain version. A
 * missing uploader falls back to the placeholder user.
 */
package app.documents.local

import app.model.user.UserLocalDto

data class DocumentVersionReadLocalDto(
    @JvmField
    val documentVersion: DocumentVersionLocalDto,
    @JvmField
    val uploadedByUser: UserLocalDto?
) {
    fun toDomain(filterTags: List<String>?, sortingProperties: Map<String, String>?) = with(documentVersion) {
        this@DocumentVersionReadLocalDto.documentVersion.toDomain(uploadedByUser?.toUser(), filterTags, sortingProperties)
    }
}
