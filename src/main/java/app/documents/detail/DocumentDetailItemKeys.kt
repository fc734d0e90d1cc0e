package app.documents.detail

import app.connectiondetail.documents2.DocumentRelationViewData
import app.connectiondetail.documents2.DocumentVersionCellViewData
import app.documents.model.DocumentRelationKey
import app.documents.model.DocumentVersion
import identifiers.Identifier
import java.util.UUID

/** The id a previous version's list item is keyed by. */
val DocumentVersionCellViewData.documentId: Identifier<DocumentVersion, UUID> get() = id

/** The relation a relation's list item is keyed by. */
val DocumentRelationViewData.key: DocumentRelationKey get() = type
