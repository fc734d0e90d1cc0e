/*
 * Each extension wraps the same UUID in an Identifier whose first type argument names the entity.
 * The value itself is unchanged, and only its static type differs.
 */
package app.documents.model

import app.activity.Prompt
import app.connections.model.Connection
import app.projects.Project
import identifiers.Identifier
import java.util.UUID

/** The typed ids a stored document row's GUIDs stand for. */
fun UUID.toDocumentId(): Identifier<Document, UUID> = Identifier(this)

fun UUID.toVersionId(): Identifier<DocumentVersion, UUID> = Identifier(this)

fun UUID.toConnectionId(): Identifier<Connection, UUID> = Identifier(this)

fun UUID.toProjectId(): Identifier<Project, UUID> = Identifier(this)

fun UUID.toPromptId(): Identifier<Prompt, UUID> = Identifier(this)
