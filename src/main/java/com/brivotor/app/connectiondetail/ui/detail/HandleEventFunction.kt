/*
 * Turns each effect emitted by the connection detail view model into navigation:
 * ObserveFlowsCoroutine calls it once per item of the effects flow while the activity is at least
 * started. Every branch runs with the activity as receiver, so the activity is both the launch
 * context and the source of helpers such as documentDetailIntent and profileIntent. Most branches
 * copy ids straight from the event. Document creation instead pairs the event's document with the
 * connectionId resolved through the activity receiver.
 */
package com.brivotor.app.connectiondetail.ui.detail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchAllDocuments
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchAllProjects
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchAllPrompts
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchConnectionProfile
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchDocumentCreation
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchDocumentDetail
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchPelteRen
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect as ConnectionDetailEvent
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect.LaunchConnectionEdit
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditActivity
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditActivity
import android.content.Intent
import app.util.putUuidExtra
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsActivity
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity

/**
 * Handles the [ConnectionDetailEvent]s of a [ConnectionDetailActivity].
 */
class HandleEventFunction(
    private val activity: ConnectionDetailActivity
) : (ConnectionDetailEvent) -> Unit {

    /** Handle [ConnectionDetailEvent]s as they are emitted to launch the related screens. */
    override operator fun invoke(event: ConnectionDetailEvent): Unit = with (activity) {
        // Screens that expose a start helper are launched through it; the rest get an Intent and
        // startActivity. For example, LaunchConnectionEdit with isPerson = true opens
        // PersonConnectionEditActivity, and with false opens OrganizationConnectionEditActivity;
        // either way the id goes in the "connectionId" UUID extra. Prompts and documents pass null
        // as the last start argument.
        when (event) {
            is LaunchPelteRen -> PelteRenActivity.start(this,
                promptId = event.promptId,
                triggerAction = event.triggerAction
            )
            is LaunchAllPrompts ->
                ConnectionPromptsActivity.start(this, event.connectionId, event.teamMode, null)
            is LaunchAllProjects ->
                startActivity(ConnectionProjectsActivity.createIntent(this, event.connectionId))
            is LaunchAllDocuments ->
                ConnectionDocumentsActivity.start(this, event.connectionId, event.teamMode, null)
            is LaunchDocumentDetail ->
                startActivity(documentDetailIntent(event.documentId))
            is LaunchDocumentCreation ->
                DocumentCreationActivity.start(this, DocumentCreationConfiguration(
                    DocumentCreationConfiguration.DocumentInput.ExistingDocument(
                        id = event.documentId, documentToken = event.documentToken
                    ),
                    listOf(connectionId),
                    emptyList(),
                    emptyList()
                ))
            is LaunchConnectionEdit -> startActivity(
                Intent(
                    this,
                    if (event.isPerson) PersonConnectionEditActivity::class.java else OrganizationConnectionEditActivity::class.java
                ).apply { putUuidExtra("connectionId", event.connectionId) }
            )
            is LaunchConnectionProfile -> {
                // The activity builds the profile intent from the connection id carried by the
                // event.
                startActivity(
                    profileIntent(event.connectionId)
                )
            }
        }
    }
}
