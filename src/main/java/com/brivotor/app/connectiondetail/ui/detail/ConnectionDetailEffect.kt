/*
 * Lists the one-shot navigation requests that the connection detail view model sends on its effect
 * channel, and the screen turns each into a launch; the three section-list effects also carry the
 * visibility mode resolved at tap time.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connections.model.Connection
import app.documents.model.Document
import identifiers.Identifier
import app.prompts.actions.PromptActionType
import app.activity.Prompt
import java.util.UUID

/**
 * Sealed, so a when over effects must cover every subclass.
 */
sealed class ConnectionDetailEffect {
    data class LaunchAllProjects(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode
    ) : ConnectionDetailEffect()

    data class LaunchAllPrompts(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode
    ) : ConnectionDetailEffect()

    data class LaunchAllDocuments(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode
    ) : ConnectionDetailEffect()

    /**
     * triggerAction is null when a prompt cell is tapped, and it carries the chosen type when a
     * card action is tapped.
     */
    data class LaunchPelteRen(
        val promptId: Identifier<Prompt, UUID>,
        val triggerAction: PromptActionType?
    ) : ConnectionDetailEffect()

    /** Opens the edit screen of a person or an organization. */
    data class LaunchConnectionEdit(
        val connectionId: Identifier<Connection, UUID>,
        val isPerson: Boolean
    ) : ConnectionDetailEffect()

    data class LaunchConnectionProfile(
        val connectionId: Identifier<Connection, UUID>
    ) : ConnectionDetailEffect()

    data class LaunchDocumentDetail(
        val documentId: Identifier<Document, UUID>
    ) : ConnectionDetailEffect()

    /**
     * documentToken falls back to a fixed key, so every caller that omits it uses the same token.
     */
    data class LaunchDocumentCreation(
        val documentId: Identifier<Document, UUID>,
        val documentToken: String = "connectionDetailUploadedDocument"
    ) : ConnectionDetailEffect()
}
