/*
 * Defines the closed set of actions sent through the view model's events: parameterless objects
 * for back, refresh, close, dismiss, clearing the due date and retrying a load, and data classes
 * carrying the ids, url, date or text that each navigation or launch needs.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Attachment
import app.activity.Comment
import app.connections.model.Connection
import dates.CalendarDate
import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID
import okhttp3.HttpUrl
import app.projects.Project
import app.tags.flow.Tag
import users.User

/**
 * Being sealed, a when over these actions can be exhaustive without an else branch, so adding a
 * subclass makes every such when handle it.
 */
sealed class PelteRenAction {
    object NavigateBack : PelteRenAction()
    object RefreshAction : PelteRenAction()
    object CloseAction : PelteRenAction()
    object DismissAction : PelteRenAction()
    object ClearDueDate : PelteRenAction()
    object RetryLoad : PelteRenAction()

    data class LaunchWebBrowser(
        val url: HttpUrl
    ) : PelteRenAction()

    data class LaunchDocumentDetail(
        val documentId: Identifier<Document, UUID>,
        val attachmentId: Identifier<Attachment, UUID>
    ) : PelteRenAction()

    data class LaunchCommentDetail(
        val commentId: Identifier<Comment, UUID>
    ) : PelteRenAction()

    /**
     * unavailableTagIds defaults to empty, so callers passing only the selected ids mark no tag
     * unavailable.
     */
    data class NavigateToTagSelection(
        val selectedTagIds: List<Identifier<Tag, UUID>>,
        val unavailableTagIds: List<Identifier<Tag, UUID>> = emptyList()
    ) : PelteRenAction()

    data class NavigateToProjectSelection(
        val appliedProjects: List<Identifier<Project, UUID>>
    ) : PelteRenAction()

    data class NavigateToParticipantSelection(
        val participants: List<Identifier<User, UUID>>
    ) : PelteRenAction()

    data class NavigateToRelatedConnectionSelection(
        val participants: List<Identifier<User, UUID>>,
        val relatedConnections: List<Identifier<Connection, UUID>>
    ) : PelteRenAction()

    data class ShowDueDateSelectionDialog(
        val selectedDate: CalendarDate
    ) : PelteRenAction()

    data class LaunchConnectionProfile(
        val connectionId: Identifier<Connection, UUID>
    ) : PelteRenAction()

    data class LaunchNonConnectionProfile(
        val userId: Identifier<User, UUID>
    ) : PelteRenAction()

    data class LaunchConnectionDetail(
        val connectionId: Identifier<Connection, UUID>
    ) : PelteRenAction()

    data class LaunchEditComment(
        val commentId: Identifier<Comment, UUID>,
        val initialText: String
    ) : PelteRenAction()

    /**
     * Sent by ApplyDraftCommentLambda with the stored draft, or empty text when none exists.
     */
    data class ApplyComment(
        val text: String
    ) : PelteRenAction()
}
