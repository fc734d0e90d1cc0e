/*
 * Extension properties and small wrappers that give the prompt creation view model, its
 * repositories and its view binding the names the flow code reads. Each is a single-line forward
 * to an existing member. Most of them hold no state: mapper builds a new ObroTiaStringsMapper on
 * every read, and AutomaticTeamVisibilityFlatMap keeps only its view model. The mutable state
 * flows are returned as they are, so a write through one of these names changes the view model's
 * own flow.
 */
package app.obrotia.flow

import android.view.View
import app.activity.ConnectionParticipant
import app.attachments.FileExtension
import app.documents.model.DocumentUploadRepository
import app.documents.model.UploadLimits
import app.model.user.User
import app.obrotia.model.PromptDefinition
import app.prompt2.ObroTiaConfiguration
import app.profile2.Profile
import app.resources2.ResourceProvider
import app.team.ExternalVisibility
import app.user.CurrentUser
import app.user.CurrentUserRepository
import com.brivotor.app.databinding.ContentObroTiaBinding
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import viewdata.AttachmentsViewData
import viewdata.DocumentCellViewData
import viewdata.TeamVisibility

// The names the creation screen's flows use for the view model's state.

/** The creation arguments, once set. */
val ObroTiaViewModel.configurationFlow: Flow<ObroTiaConfiguration> get() = activePromptFlow.filterNotNull()

/** The definition of the prompt type being created. */
val ObroTiaViewModel.targetPromptFlow: MutableStateFlow<PromptDefinition?> get() = selectedPromptFlow

/** The title the user typed. */
val ObroTiaViewModel.titleFlow: MutableStateFlow<String?> get() = uploadingFlow

/** The comment the user typed. */
val ObroTiaViewModel.commentFlow: MutableStateFlow<String?> get() = errorFlow

val ObroTiaViewModel.resources: ResourceProvider get() = resourceProvider

/** The strings of the screen. */
val ObroTiaViewModel.mapper: ObroTiaStringsMapper get() = ObroTiaStringsMapper(resourceProvider)

/**
 * Only holds the provider it is given. Each read of mapper builds a new one, so two reads give two
 * distinct instances.
 */
class ObroTiaStringsMapper(val strings: ResourceProvider)

/** Where the upload limits are kept. */
val ObroTiaViewModel.uploadLimitsStore: DocumentUploadRepository get() = fileSelectionHandler.documentRepository

/** The limits known now (stored or fetched), or null before any are known. */
fun DocumentUploadRepository.currentLimits(): UploadLimits? = cachedUploadLimits()

/**
 * The extension's raw text, with nothing added or changed.
 */
val FileExtension.value: String get() = rawValue

/** An attachments section from its cells and its two switches. */
fun AttachmentsViewData(
    documentViewData: List<DocumentCellViewData>,
    showAttachments: Boolean,
    canAddAttachment: Boolean,
): AttachmentsViewData = AttachmentsViewData(
    showAttachmentsSection = showAttachments,
    showAddAttachment = canAddAttachment,
    documentCells = documentViewData,
)

/** A participant reached through a connection whose user is not active (yet or any more). */
val ConnectionParticipant.isPending: Boolean get() = !personUser.isActive

/** A user outside the team (not a team member, not the current user): the team does not see them. */
val User.isHidden: Boolean get() = !isInTeam && !isCurrentUser

/**
 * Passes the repository's current user through as it is, so callers must handle null.
 */
fun CurrentUserRepository.getCurrentUser(): CurrentUser? = currentUser

/** Whether prompts are made visible to the team by default, from the profile's setting. */
enum class TeamVisibilityMode { CHECKED, UNCHECKED }

/**
 * Maps the profile's external-visibility setting: visible gives CHECKED and not visible gives
 * UNCHECKED. A profile with no setting yields null and leaves the choice to the caller.
 */
fun Profile.getTeamVisibilityMode(): TeamVisibilityMode? = when (teamVisibilityMode) {
    ExternalVisibility.EXTERNAL_VISIBLE -> TeamVisibilityMode.CHECKED
    ExternalVisibility.EXTERNAL_NOT_VISIBLE -> TeamVisibilityMode.UNCHECKED
    null -> null
}

/** The team visibility that follows the participants and projects, while enabled. */
class AutomaticTeamVisibilityFlatMap(private val viewModel: ObroTiaViewModel) {
    /**
     * Invoked once for each upstream Boolean. emitAll suspends for as long as the view model's
     * inner flow for that value runs, and it forwards each of that flow's items downstream.
     */
    suspend operator fun invoke(value: Boolean, collector: FlowCollector<TeamVisibility?>) {
        collector.emitAll(viewModel.automaticTeamVisibilityFlatMap(value))
    }
}

/** The screen's first text input (the title), which the search layout follows. */
val ContentObroTiaBinding.searchInput: View get() = contentObroTiaTitleInput

/** Lays the view out again after the delay. */
fun View.requestLayoutDelayed(delayMillis: Long) {
    // postDelayed queues requestLayout on the view's message queue, so it runs on the UI thread no
    // sooner than delayMillis.
    postDelayed({ requestLayout() }, delayMillis)
}
