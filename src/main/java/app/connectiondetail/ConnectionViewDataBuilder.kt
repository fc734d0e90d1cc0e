/*
 * Turns a connection, its profile, prompts, documents and ongoing downloads into one
 * ConnectionDetailViewData for the detail screen. It is used as the transform of a combine, so it
 * runs again whenever any of those inputs emits.
 */
package app.connectiondetail

import avatars.avatar
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.documents.model.Document
import documents.DocumentId
import app.profile2.Profile
import promptcells.mapPrompt
import app.activity.Prompt

class ConnectionViewDataBuilder(
    private val viewModel: ConnectionDetailViewModel,
    private val connection: Connection,
    private val teamMode: ConnectionDetailVisibilityMode
) {
    suspend operator fun invoke(
        profile: Profile?,
        prompts: List<Prompt>,
        documents: List<Document>,
        ongoingDownloads: Set<DocumentId>
    ) : ConnectionDetailViewData {
        val builder = viewModel.viewDataBuilder
        val resources = builder.resources

        val connectionImage = avatar(connection)

        // A person's name falls back from display name to the linked user's name to a placeholder
        // string, while an organization always uses its own name.
        val connectionName = when (connection) {
            is PersonConnection -> connection.displayName
                ?: connection.user?.name
                ?: resources.getString(R.string.person_no_name)
            is OrganizationConnection -> connection.name
        }

        // The hidden marker is appended only for hidden people.
        val connectionNameText =
            if (connection.isPerson && connection.isHidden) connectionName + " " + resources.getString(R.string.user_hidden)
            else connectionName

        // The branches are checked in order, so an invited person who is also archived gets the
        // deactivated label, not the plain in-team one. For a person who is not invited, the
        // profile's account name wins over the email.
        val connectionName2 = when (connection) {
            is PersonConnection -> when {
                connection.isUserInvited && connection.isArchived -> resources.getString(R.string.user_in_team_deactivated_label)
                connection.isUserInvited -> resources.getString(R.string.user_in_team_label)
                profile?.accountName != null -> profile.accountName
                else -> connection.email ?: resources.getString(R.string.person_no_email)
            }
            is OrganizationConnection -> null
        }

        // This maps by declaration position, not by name: 0 gives false, 1 gives true and 2 gives
        // null, so reordering the enum's constants changes the result.
        val teamViewActive = when (teamMode.ordinal) {
            0 -> false
            1 -> true
            2 -> null
            else -> throw NoWhenBranchMatchedException()
        }

        // The subhead is dropped only when both lists are empty; one prompt with zero documents
        // still shows it.
        val contentSubhead =
            if (prompts.isEmpty() && documents.isEmpty()) null
            else resources.getString(R.string.connection_detail_active_subhead)

        val promptViewDatas = prompts.map { builder.promptMapper.mapPrompt(it) }

        // The document list is mapped together with the set of ids being downloaded, so each
        // download change rebuilds the document rows.
        val documentViewDatas = builder.documentMapper.mapDocuments(documents, ongoingDownloads)

        return ConnectionDetailViewData(
            connectionImage,
            connectionNameText,
            connectionName2,
            teamViewActive,
            contentSubhead,
            promptViewDatas,
            documentViewDatas
        )
    }
}
