/*
 * Binds DocumentCreationActivity to its view model while the activity is at least STARTED. Each
 * time that state is reached, three collectors are launched. canSubmit toggles the toolbar's
 * submit item, uiState renders the loading or filled content, and eventFlow finishes the activity
 * or opens a picker. When the lifecycle drops below STARTED, the block's scope is cancelled and
 * the collectors stop. They start again with new renderers on the next start. The renderers keep
 * no state of their own and write straight into the activity's bindings.
 */
package com.brivotor.app.documents.ui.create

import android.content.res.ColorStateList
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.toolbar.DocumentCreationViewData
import app.toolbar.CreateToolbarViewData as ToolbarViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import viewdata.TeamVisibility
import app.views.ViewState

class ObserveViewModelCoroutine internal constructor(
    private val activity: DocumentCreationActivity
) {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not return
     * while the activity is alive.
     */
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector, and with it new renderers, is built on every restart.
            ViewModelStateCollector(activity).invoke(this)
        }
    }

    class ViewModelStateCollector internal constructor(
        private val activity: DocumentCreationActivity
    ) {
        /**
         * Launches three child coroutines and returns at once. They run until the scope passed in
         * is cancelled.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            with(activity.viewModel) {
                val toolbarRenderer = ToolbarRenderer(activity)
                val viewStateRenderer = ViewStateRenderer(activity)
                val eventHandler = DocumentCreationEventHandler(activity)
                scope.launch { outputs.canSubmit.collect { state -> toolbarRenderer(state) } }
                scope.launch { outputs.uiState.collect { state -> viewStateRenderer(state) } }
                scope.launch { eventFlow.collect { event -> eventHandler(event) } }
            }
        }

        private class ToolbarRenderer internal constructor(private val activity: DocumentCreationActivity) {
            /**
             * Only the submit item's enabled flag changes; the menu itself is left as it is.
             */
            operator fun invoke(state: ToolbarViewData) {
                with(activity.binding) {
                    activityDocumentCreationToolbar.menu.findItem(R.id.toolbarDocumentCreationSubmit).isEnabled =
                        state.isCreateEnabled
                }
            }
        }

        private class ViewStateRenderer internal constructor(private val activity: DocumentCreationActivity) {
            /**
             * Loading shows only the spinner. Presenting fills every view before making the
             * content visible. Error leaves the views as they were.
             */
            operator fun invoke(state: ViewState<DocumentCreationViewData>) {
                with(activity.contentBinding) {
                    when (state) {
                        is ViewState.Loading -> {
                            contentDocumentCreationPresenting.isVisible = false
                            contentDocumentCreationLoading.isVisible = true
                        }
                        is ViewState.Presenting -> {
                            val viewData = state.viewData

                            contentDocumentCreationLoading.isVisible = false

                            contentDocumentCreationFileIcon.setImageResource(viewData.documentFileKind.iconResId)
                            contentDocumentCreationFileIcon.contentDescription =
                                activity.getString(viewData.documentFileKind.titleResId)
                            contentDocumentCreationFileIcon.backgroundTintList = ColorStateList.valueOf(
                                viewData.documentFileKind.color.resolve(activity)
                            )
                            contentDocumentCreationFileName.text = viewData.documentFileName
                            contentDocumentCreationFileSize.text = viewData.documentFileSize

                            // Turning horizontal scrolling off lets a long title wrap onto more
                            // lines.
                            contentDocumentCreationTitleInput.setHorizontallyScrolling(false)
                            // A null title leaves the field untouched, so text already in it is
                            // kept.
                            viewData.titleText?.let(contentDocumentCreationTitleInput::setText)

                            activity.relationsController.setData(viewData.relationCells)

                            // GONE hides both the subhead and the card. Any other value keeps them
                            // shown, and only CHECKED turns the switch on.
                            val hideVisibilityViews =
                                viewData.teamVisibility == TeamVisibility.GONE
                            contentDocumentCreationTeamVisibilitySubhead.isGone = hideVisibilityViews
                            contentDocumentCreationTeamVisibilityCard.isGone = hideVisibilityViews
                            // The listener is detached so that restoring the state does not report a user change.
                            contentDocumentCreationTeamVisibilitySwitch.setOnCheckedChangeListener(null)
                            contentDocumentCreationTeamVisibilitySwitch.isChecked =
                                viewData.teamVisibility == TeamVisibility.CHECKED
                            contentDocumentCreationTeamVisibilitySwitch.setOnCheckedChangeListener(activity.visibilityCheckListener)

                            // The overlay is drawn over the content while the view data asks for
                            // progress to be shown.
                            contentDocumentCreationProgressOverlay.isVisible = viewData.showProgressOverlay

                            // Made visible last so the content never appears half filled.
                            contentDocumentCreationPresenting.isVisible = true
                        }
                        is ViewState.Error -> {}
                    }
                }
            }
        }

        private class DocumentCreationEventHandler(private val activity: DocumentCreationActivity) {
            operator fun invoke(event: DocumentCreationEvent) {
                when (event) {
                    // Finishing the activity closes the screen without starting anything else.
                    DocumentCreationEvent.CloseRequested -> activity.finish()
                    is DocumentCreationEvent.NavigateToProjectSelection -> with(
                        ProjectSelectionActivity
                    ) {
                        // Each picker gets its own resultToken string, passed along with the
                        // current selection.
                        start(
                            fromActivity = activity,
                            appliedProjects = event.selectedProjectIds,
                            resultToken = "documentCreation_projectSelection"
                        )
                    }
                    DocumentCreationEvent.RefreshRelationsList -> {
                        // post queues the refresh on the recycler's message queue instead of
                        // running it inside the collector.
                        activity.contentBinding.contentDocumentCreationRelationsRecycler.post(activity::refreshRelationsList)
                    }
                    is DocumentCreationEvent.NavigateToRelatedConnectionSelection -> ConnectionSelectionActivity.start(
                        activity,
                        ConnectionSelectionConfiguration(
                            resultToken = "documentCreation_relatedConnectionSelection",
                            selectionType = ConnectionSelectionType.RELATED_CONNECTIONS,
                            participantUserIds = emptyList(),
                            relatedConnectionIds = event.relatedConnections
                        )
                    )

                    is DocumentCreationEvent.NavigateToTagSelection -> TagSelectionActivity.start(
                        fromActivity = activity,
                        selectedTags = event.selectedTagIds,
                        unavailableTags = emptyList(),
                        resultToken = "documentCreation_tagSelection"
                    )
                }
            }
        }
    }
}
