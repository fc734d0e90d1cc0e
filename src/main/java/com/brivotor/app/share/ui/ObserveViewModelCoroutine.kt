/*
 * Binds the share screen to its view model. While the activity is at least started, four output
 * flows are collected, and each value is applied to the toolbar, the upload state or the content
 * cards, or is turned into navigation. Collection restarts each time the lifecycle comes back to
 * STARTED and is cancelled when it drops below. Fresh adapter objects are made on every restart,
 * and all of them act on the same activity's bindings.
 */
package com.brivotor.app.share.ui

import androidx.core.app.TaskStackBuilder
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.DocumentUploadState
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.home.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveViewModelCoroutine(
    private val activity: ShareIncomingActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, because repeatOnLifecycle returns only then.
     */
    suspend fun run(scope: CoroutineScope) {
        // Collect the view model's flows while the activity is at least started
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveStateCoroutine(activity).run(this)
        }
    }

    class ObserveStateCoroutine(private val activity: ShareIncomingActivity) {
        /**
         * Starts each collector with launchIn and returns at once. The collectors live in the
         * given scope, so cancelling it stops all four together.
         */
        suspend fun run(scope: CoroutineScope) {
            activity.viewModel.outputs.toolbarState
                .onEach(RenderToolbarAdapter(activity)::invoke)
                .launchIn(scope)
            activity.viewModel.outputs.uploadState
                .onEach(RenderDocumentUploadAdapter(activity)::invoke)
                .launchIn(scope)
            activity.viewModel.outputs.viewData
                .onEach(RenderViewDataAdapter(activity)::invoke)
                .launchIn(scope)
            activity.viewModel.outputs.navigationEvents
                .onEach(HandleEventAdapter(activity)::invoke)
                .launchIn(scope)
        }
    }

    /**
     * Sets the subtitle, then the submit item's enabled state and label. If the menu has no submit
     * item, only the subtitle changes.
     */
    class RenderToolbarAdapter(private val activity: ShareIncomingActivity) : (ToolbarViewData) -> Unit {
        override fun invoke(data: ToolbarViewData) {
            activity.binding.toolbar.subtitle = data.subtitle
            activity.binding.toolbar.menu.findItem(R.id.toolbarShareIncomingSubmit)?.let {
                it.isEnabled = data.isSubmitEnabled
                it.title = data.submitText
            }
        }
    }

    /**
     * Passes upload state straight to the activity, which does the rendering.
     */
    class RenderDocumentUploadAdapter(
        private val activity: ShareIncomingActivity
    ) : (DocumentUploadState) -> Unit {
        override fun invoke(data: DocumentUploadState) {
            activity.renderDocumentUploadState(data)
        }
    }

    /**
     * Applies one view data snapshot to the content bindings. Visibility and enabled flags are
     * overwritten on every call.
     */
    class RenderViewDataAdapter(
        private val activity: ShareIncomingActivity
    ) : (ShareIncomingViewData) -> Unit {
        override fun invoke(data: ShareIncomingViewData) {
            val binding = activity.contentBinding
            // Any non-null value shows the card, null hides it, and only true checks the switch.
            binding.contentShareIncomingTaskModeCard.isVisible = data.taskModeEnabled != null
            binding.taskModeSwitch.apply {
                // Detaching the listener first keeps the isChecked change made here from being
                // reported as a user toggle. It is reattached after.
                setOnCheckedChangeListener(null)
                isChecked = data.taskModeEnabled == true
                isEnabled = data.isInputEnabled
                setOnCheckedChangeListener(activity.checkedChangeListener)
            }

            binding.contentShareIncomingTitleCard.isVisible = data.isTitleCardVisible
            binding.titleInput.isEnabled = data.isInputEnabled
            binding.contentShareIncomingCommentsCard.isVisible = data.isCommentsCardVisible
            binding.commentsInput.isEnabled = data.isInputEnabled
            // A null commentsText leaves the text already shown.
            data.commentsText?.let(binding.commentsText::setText)
            binding.contentShareIncomingAttachmentsSubhead.isVisible = data.isAttachmentsSingleSelection
            binding.contentShareIncomingAttachmentsFooter.isVisible = data.isAttachmentsSingleSelection
            binding.contentShareIncomingAttachmentsCard.isVisible = data.isAttachmentsCardVisible
            binding.contentShareIncomingAttachmentsCard.isEnabled = data.isInputEnabled
            // The controller gets the whole snapshot, not just the attachment fields.
            activity.attachmentsController.setData(data)
            binding.contentShareIncomingMoreCard.isVisible = data.isMoreCardVisible
            // isGone uses GONE, so the overlay takes no layout space when it is not loading.
            binding.contentShareIncomingLoadingOverlay.isGone = !data.showLoadingOverlay
        }
    }

    /**
     * Turns one-off view model events into navigation. Both branches end by finishing this
     * activity.
     */
    class HandleEventAdapter(
        private val activity: ShareIncomingActivity
    ) : (ShareIncomingEvent) -> Unit {
        override fun invoke(event: ShareIncomingEvent) {
            when (event) {
                is ShareIncomingEvent.Finish -> activity.finish()
                is ShareIncomingEvent.LaunchDocumentCreation -> {
                    // Starts a fresh task with the home screen below the document creation screen
                    TaskStackBuilder.create(activity)
                        .addNextIntent(HomeActivity.IntentFactory.createIntent(activity))
                        .addNextIntent(
                            DocumentCreationActivity.Launcher.createIntent(activity, event.configuration, null)
                        )
                        .startActivities()
                    // Closes the share screen once the new stack has been started.
                    activity.finish()
                }
            }
        }
    }
}
