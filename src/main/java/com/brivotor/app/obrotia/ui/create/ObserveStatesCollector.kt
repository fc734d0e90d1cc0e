/*
 * Binds the creation screen's view model to its activity. Four flows from the view model's
 * stateFlows are each collected in the given scope, and every emission goes straight into the
 * activity's view bindings, toolbar, upload dialog or navigation. The UI state switches between
 * the loading, error and presenting containers and fills in the form. Toolbar data drives the
 * subtitle and the send item. Upload state opens, updates or closes a single progress dialog kept
 * in activity.dialog, and one-off events start other screens or finish the activity. All of it
 * reads and writes the activity's fields and views, so it has to run on the main thread.
 */
package com.brivotor.app.obrotia.ui.create

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import app.clicks.ClickHandler
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.views.ViewState
import viewdata.ObroTiaViewData
import viewdata.TeamVisibility
import viewdata.ToolbarViewData
import dialogs.AppDialogBuilder as DialogBuilder
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import app.connectiondetail.documents2.UploadState as DocumentUploadState
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import extensions.android.putEnumExtra

/**
 * Holds only the activity; ObserveViewModelCoroutine creates a fresh instance for each collection.
 */
class ObserveStatesCollector(
    private val activity: ObroTiaActivity
) {

    /**
     * Launches one child coroutine per flow and returns without waiting, since launchIn does not
     * suspend. The four collections run concurrently and stop when the scope is cancelled, so
     * there is no fixed rendering order across flows.
     */
    suspend fun collect(
        scope: CoroutineScope
    ) {

        // uiState is read through .value once, so the flow held at this moment is the one
        // collected for the life of this scope.
        activity.viewModel.stateFlows.uiState.value
            .onEach { state ->

                renderViewState(state)
            }
            .launchIn(scope)

        // Null toolbar data is dropped, so the toolbar keeps its last subtitle and send state
        // until non-null data arrives.
        activity.viewModel.stateFlows.actionState.value
            .filterNotNull()
            .onEach { viewData ->

                renderToolbarViewData(viewData)
            }
            .launchIn(scope)

        activity.viewModel.stateFlows.documentUploadState
            .onEach { state ->

                renderDocumentUploadState(state)
            }
            .launchIn(scope)

        activity.viewModel.stateFlows.events
            .onEach { event ->

                handleEvent(event)
            }
            .launchIn(scope)
    }

    /**
     * Every branch sets all three top-level containers, so after any state exactly one of loading,
     * presenting or error is visible.
     */
    private fun renderViewState(
        state: ViewState<ObroTiaViewData>
    ) {

        when (state) {

            is ViewState.Loading -> {

                activity.contentBinding.contentObroTiaPresenting.visibility = View.GONE
                activity.contentBinding.contentObroTiaError.visibility = View.GONE
                activity.contentBinding.contentObroTiaLoading.visibility = View.VISIBLE
            }

            is ViewState.Presenting -> {
                val viewData = state.viewData

                activity.contentBinding.contentObroTiaError.visibility = View.GONE
                activity.contentBinding.contentObroTiaLoading.visibility = View.GONE

                val promptTypeName = viewData.typeSelectionText
                activity.contentBinding.contentObroTiaPromptType.setText(promptTypeName)
                // A null type name hides the whole prompt type card.
                activity.contentBinding.contentObroTiaPromptTypeCard.visibility = if (promptTypeName == null) View.GONE else View.VISIBLE

                val subviewTitle = viewData.title
                activity.contentBinding.contentObroTiaTitleInputLayout.visibility = if (subviewTitle.isShown) View.VISIBLE else View.GONE
                // Turning off horizontal scrolling lets a long title wrap onto more lines instead
                // of scrolling sideways.
                activity.contentBinding.contentObroTiaTitleInput.setHorizontallyScrolling(false)
                activity.contentBinding.contentObroTiaTitleInputLayout.isEnabled = subviewTitle.isInputEnabled

                // A null inputText leaves whatever the field already holds, so re-renders do not
                // overwrite the user's typing. After new text is set, the cursor moves to its end:
                // for "Budget" the selection lands at 6.
                subviewTitle.inputText?.let { text ->
                    activity.contentBinding.contentObroTiaTitleInput.setText(text)
                    activity.contentBinding.contentObroTiaTitleInput.setSelection(activity.contentBinding.contentObroTiaTitleInput.length())
                }

                val seedText = viewData.seedCommentText
                activity.contentBinding.contentObroTiaSeedComment.setText(seedText)
                activity.contentBinding.contentObroTiaSeedComment.visibility = if (seedText != null) View.VISIBLE else View.GONE

                val participantSelectionBindingController = activity.participantsBindingController
                participantSelectionBindingController.setData(viewData.participants.selection)

                // Text and colour are set only when a statement exists; the visibility line below
                // then hides the view when there is none, so any stale text stays in a hidden
                // view.
                viewData.participants.guidingStatement?.let { statement ->
                    activity.contentBinding.contentObroTiaGuidingStatement.text = statement.text
                    activity.contentBinding.contentObroTiaGuidingStatement.setTextColor(statement.textColor.resolveColor(activity))
                }

                activity.contentBinding.contentObroTiaGuidingStatement.visibility = if (viewData.participants.guidingStatement == null) View.GONE else View.VISIBLE

                val subviewComment = viewData.comment
                activity.contentBinding.contentObroTiaCommentCard.visibility = if (subviewComment.isShown) View.VISIBLE else View.GONE
                activity.contentBinding.contentObroTiaCommentInputLayout.isEnabled = subviewComment.isInputEnabled

                // Same rule as the title, null keeps the current comment, but here the cursor is
                // not moved.
                subviewComment.inputText?.let { text ->
                    activity.contentBinding.contentObroTiaCommentInput.setText(text)
                }

                // The heading and card share one section flag while the add button has its own, so
                // the section can appear without an add button.
                activity.contentBinding.contentObroTiaAttachmentsHeading.visibility = if (viewData.documents.showAttachmentsSection) View.VISIBLE else View.GONE
                activity.contentBinding.contentObroTiaAttachmentsCard.visibility = if (viewData.documents.showAttachmentsSection) View.VISIBLE else View.GONE
                activity.contentBinding.contentObroTiaAttachmentsAdd.visibility = if (viewData.documents.showAddAttachment) View.VISIBLE else View.GONE

                val attachmentsBindingController = activity.documentsBindingController
                attachmentsBindingController.setData(viewData.documents.documentCells)

                val relationsBindingController = activity.relationsBindingController
                relationsBindingController.setData(
                    viewData.relationCells
                )

                // True when the view data says GONE, which hides both the team access heading and
                // the card. CHECKED and any other value leave both visible.
                val teamVisibility = viewData.teamVisibility == TeamVisibility.GONE

                activity.contentBinding.contentObroTiaTeamAccessHeading.visibility = if (teamVisibility) View.GONE else View.VISIBLE
                activity.contentBinding.contentObroTiaTeamVisibilityCard.visibility = if (teamVisibility) View.GONE else View.VISIBLE

                // The listener is removed while isChecked is set from the view data and restored
                // afterwards, so the programmatic change does not reach teamVisibilityListener as
                // if the user had toggled it.
                activity.contentBinding.contentObroTiaTeamVisibilitySwitch.setOnCheckedChangeListener(null)
                activity.contentBinding.contentObroTiaTeamVisibilitySwitch.isChecked = viewData.teamVisibility == TeamVisibility.CHECKED
                activity.contentBinding.contentObroTiaTeamVisibilitySwitch.setOnCheckedChangeListener(activity.teamVisibilityListener)

                activity.contentBinding.contentObroTiaLoadingOverlay.visibility = if (viewData.showLoadingOverlay) View.VISIBLE else View.GONE

                // The presenting container is shown last, after every subview has been filled.
                activity.contentBinding.contentObroTiaPresenting.visibility = View.VISIBLE
            }

            is ViewState.Error -> {

                activity.contentBinding.contentObroTiaPresenting.visibility = View.GONE
                activity.contentBinding.contentObroTiaLoading.visibility = View.GONE

                // The message comes from the Error state; ViewStateErrorHandler, for example,
                // supplies a localized load-failure string.
                activity.contentBinding.contentObroTiaErrorMessage.text = state.message
                activity.contentBinding.contentObroTiaError.visibility = View.VISIBLE
            }
        }
    }

    private fun renderToolbarViewData(
        viewData: ToolbarViewData
    ) {

        activity.binding.activityObroTiaToolbar.subtitle = viewData.subtitle

        // The send item is looked up by id on each emission and enabled from
        // isSubmitButtonEnabled, after the subtitle is set.
        val toolbarMenuItem = activity.binding.activityObroTiaToolbar.menu.findItem(R.id.prompt_creation_toolbar_send)
        toolbarMenuItem.isEnabled = viewData.isSubmitButtonEnabled
    }

    /**
     * At most one dialog is kept, in activity.dialog. InProgress reuses it or builds and stores a
     * new one, and Idle closes it.
     */
    private fun renderDocumentUploadState(
        state: DocumentUploadState
    ) {

        when (state) {

            DocumentUploadState.Idle -> {

                // Idle dismisses the dialog if one exists and clears activity.dialog.
                activity.dialog?.dismiss()
                activity.dialog = null
            }

            is DocumentUploadState.InProgress -> {

                // If a dialog already exists, only its title and message change. Otherwise a new
                // one with a progress view and a cancel button is built, shown and stored, so
                // later InProgress states update it instead of stacking dialogs.
                activity.dialog?.let { dialog ->

                    dialog.setTitle(state.title)
                    dialog.setMessage(state.message)

                } ?: DialogBuilder(activity).apply {

                    setTitle(state.title)
                    setMessage(state.message)
                    setProgressView()
                    setNegativeButton(R.string.alert_action_cancel) { _, _ -> }

                    setCancelable(false)
                    setOnCancelListener { }

                }.show().also { dialog ->

                    activity.dialog = dialog
                }

                // Runs on both paths, because activity.dialog now refers to the shown dialog.
                // Progress is max times the fraction, truncated: with max 100 and 0.427 it is 42.
                // If the dialog has no view with that id, nothing is updated.
                activity.dialog?.let { dialog ->

                    val progressBar = dialog.findViewById<ProgressBar>(R.id.dialogProgressBar)
                    progressBar?.let { bar ->
                        bar.progress = (bar.max * state.progressFraction).toInt()
                    }
                }
            }
        }
    }

    /**
     * Maps each one-off event to finishing, a dialog or a selection screen. Each selection request
     * carries its own result token string.
     */
    private fun handleEvent(
        event: ObroTiaEvent
    ) {

        when (event) {

            ObroTiaEvent.Close -> {

                activity.finish()
            }

            ObroTiaEvent.ShowDocumentSources -> {

                val documentSourcesDialogFragment = DocumentSourcesDialogFragment()

                // The string is the tag under which the fragment manager shows the dialog.
                documentSourcesDialogFragment.show(
                    activity.supportFragmentManager,
                    "DocumentSourcesDialogFragment"
                )
            }

            ObroTiaEvent.ShowRelationTypes -> {
                // The merged click handler's popup (kind 11) hands its items to the screen's menu dispatcher.
                ClickHandler(11, activity).onClick(activity.contentBinding.contentObroTiaRelationsAdd)
            }

            is ObroTiaEvent.OpenParticipants -> {

                // Participants and related connections both open ConnectionSelectionActivity with
                // the same configuration type and both current id sets. Only selectionType and
                // resultToken tell the two requests apart.
                val participantSelectionConfig = ConnectionSelectionConfiguration(
                    resultToken = "obroTia_participantSelection",
                    selectionType = ConnectionSelectionType.PARTICIPANTS,
                    participantUserIds = event.participants,
                    relatedConnectionIds = event.relatedConnections
                )

                ConnectionSelectionActivity.Launcher.start(activity, participantSelectionConfig)
            }

            is ObroTiaEvent.OpenProjects -> {

                ProjectSelectionActivity.start(
                    activity,
                    event.appliedProjects,
                    "obroTia_projectSelection"
                )
            }

            is ObroTiaEvent.OpenPelteRen -> {

                // finish() only schedules the activity to close, so it can still serve as the
                // context for starting PelteRenActivity right after; the third argument is passed
                // as null.
                activity.finish()
                PelteRenActivity.Launcher.start(activity, event.promptId, null)
            }

            is ObroTiaEvent.OpenPromptType -> {

                val intent = Intent(activity, PromptTypeSelectionActivity::class.java)

                // The prompt type goes in as an enum extra, with the activity's creationArguments
                // and a result token alongside.
                intent.putEnumExtra("promptType", event.promptType)
                intent.putExtra("creationArguments", activity.creationArguments)
                intent.putExtra("resultToken", "obroTia_typeSelection")

                activity.startActivity(intent)
            }

            is ObroTiaEvent.OpenRelatedConnections -> {

                val relatedConnectionsConfig = ConnectionSelectionConfiguration(
                    resultToken = "obroTia_relatedConnectionSelection",
                    selectionType = ConnectionSelectionType.RELATED_CONNECTIONS,
                    participantUserIds = event.participants,
                    relatedConnectionIds = event.relatedConnections
                )

                ConnectionSelectionActivity.Launcher.start(activity, relatedConnectionsConfig)
            }

            is ObroTiaEvent.OpenTags -> {

                TagSelectionActivity.Navigator.start(
                    activity,
                    selectedTags = event.selectedTagIds,
                    unavailableTags = event.unavailableTagIds,
                    resultToken = "obroTia_tagSelection"
                )
            }

            ObroTiaEvent.ProjectsSaved -> {
                // finish() is posted to the container's queue rather than called at once, so it
                // runs after the work already queued on the main thread.
                activity.contentBinding.contentObroTiaContainer.post {
                    activity.finish()
                }
            }
        }
    }
}
