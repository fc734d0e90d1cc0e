package documents

import identifiers.Identifier
import java.util.UUID

/** The id of a document version (what an ongoing download is keyed by). */
typealias DocumentId = Identifier<app.documents.model.DocumentVersion, UUID>
