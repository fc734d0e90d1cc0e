package app.projects.sync

import app.activity.Prompt
import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID

// A synced project's relations under the names of ProjectWithRelations.

/** The prompts related to the synced project. */
val ProjectSynced.relatedPromptIds: List<Identifier<Prompt, UUID>> get() = promptIds

/** The documents added to the project itself. */
val ProjectSynced.explicitDocuments: List<Identifier<Document, UUID>> get() = documentIds

/** The documents that come with the project's prompts. */
val ProjectSynced.implicitDocuments: List<Identifier<Document, UUID>> get() = linkedDocumentIds
