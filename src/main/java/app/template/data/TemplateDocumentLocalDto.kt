/*
 * Room join table that links templates to documents; each template and document pair is stored
 * once.
 */
package app.template.data

import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

/**
 * The composite key rejects duplicate pairs, and the documentGuid index serves lookups by
 * document.
 */
@Entity(
    tableName = "template_documents",
    primaryKeys = ["templateGuid", "documentGuid"],
    indices = [Index("documentGuid")],
)
data class TemplateDocumentLocalDto(
    @JvmField
    val templateGuid: UUID,
    @JvmField
    val documentGuid: UUID,
)
