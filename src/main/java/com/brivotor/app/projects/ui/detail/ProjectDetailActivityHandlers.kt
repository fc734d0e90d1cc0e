/*
 * Free functions that carry out what the project detail activity is asked to do. They read the
 * project id from the launch intent, where a missing extra fails at once on the non-null
 * assertion. They run the state observation for as long as the activity lives, and route a chosen
 * document source to the activity's upload coordinator. They also turn a screen action into the
 * matching activity launch, and open a participant's detail.
 */
package com.brivotor.app.projects.ui.detail

import app.connectiondetail.documents2.DocumentSourceType
import app.projects.Project
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.projects.ui.creation.ProjectCreationActivity
import identifiers.Identifier
import intents.getIdentifierExtra
import java.util.UUID
import kotlinx.coroutines.coroutineScope

// What the project detail activity does for its view model and its composables.

/** The project the activity was started for (the extra that createIntent puts). */
internal val ProjectDetailActivity.intentProjectId: Identifier<Project, UUID>
    get() = intent.getIdentifierExtra<Project, UUID>("projectId")!!

/**
 * Renders the view model's upload state and handles its events while the activity is at least
 * started; returns when the activity is destroyed.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun handleStateEvent(
    projectDetailActivity: ProjectDetailActivity,
    viewModel: ProjectDetailViewModel,
) = coroutineScope {
    // coroutineScope suspends until everything the observer launches in this scope has finished,
    // so the caller stays suspended for the observation's whole lifetime; the observer takes what
    // it needs from the activity.
    ObserveViewModelCoroutine(projectDetailActivity)(this)
}

/** Adds a document to the project from the chosen source: a photo, a video or a file. */
internal fun handleUploadDocument(activity: ProjectDetailActivity, source: DocumentSourceType) {
    // Each source maps to exactly one coordinator call, which starts the capture or picker; the
    // upload itself follows from the coordinator.
    when (source) {
        DocumentSourceType.CAMERA_PHOTO -> activity.uploadCoordinator.captureImage()
        DocumentSourceType.CAMERA_VIDEO -> activity.uploadCoordinator.captureVideo()
        DocumentSourceType.FILE -> activity.uploadCoordinator.pickFile()
    }
}

/** Opens what the screen asked for: the project's edit screen, or a prompt (with an action to run). */
internal fun handleLaunchPrompts(activity: ProjectDetailActivity, action: ProjectDetailAction) {
    // Edit opens the creation screen for the existing project, and PelteRen passes the prompt id
    // and the action to run on to its screen.
    when (action) {
        is ProjectDetailAction.Edit -> ProjectCreationActivity.Launcher.start(activity, action.projectId)
        is ProjectDetailAction.PelteRen -> PelteRenActivity.start(activity, action.promptId, action.triggerAction)
        // DismissedAction stands for no pending navigation, so nothing is launched.
        ProjectDetailAction.DismissedAction -> Unit
    }
}

/** Opens the detail of a person in the project. */
internal fun openConnection(activity: ProjectDetailActivity, connectionId: Identifier<*, *>) {
    // Any identifier is passed through unchanged; its type parameters are not checked here.
    ConnectionDetailActivity.start(activity, connectionId, true)
}
