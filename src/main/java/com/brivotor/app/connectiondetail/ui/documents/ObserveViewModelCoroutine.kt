/*
 * Ties the documents activity to its view model while the activity is at least started. Inside
 * repeatOnLifecycle, the toolbar state, upload state, view state and event flows are each
 * collected in their own coroutine and passed to a render or handle function, and a refresh is
 * requested. All of these are cancelled when the lifecycle falls below STARTED and are restarted
 * on the next start, refresh included. The upload progress dialog is the one piece of state shared
 * across renders, kept on the activity in appCompatDelegate.
 */
package com.brivotor.app.connectiondetail.ui.documents

import android.content.Intent
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cj.ProgressAlertDialogBuilder
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import app.connectiondetail.documents.ConnectionDocumentsViewData
import app.connectiondetail.documents.ToolbarViewData
import app.connectiondetail.documents2.UploadState
import app.util.putUuidExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.views.ViewState

/**
 * Suspends until the lifecycle is destroyed, so callers must run it in a long-lived coroutine.
 * Each new entry into STARTED runs the block again with a fresh scope.
 */
internal suspend fun ConnectionDocumentsActivity.observeViewModelCoroutine() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStates(this@observeViewModelCoroutine)
    }
}

/**
 * Each launchIn starts a separate child coroutine of this scope, so the collectors run
 * concurrently and are all cancelled together when the scope ends.
 */
private fun CoroutineScope.collectStates(activity: ConnectionDocumentsActivity) {
    // Null toolbar values are dropped, so the toolbar keeps its last title and menu state until a
    // non-null value arrives.
    activity.viewModel.outputs.toolbarState.filterNotNull().onEach(activity::renderToolbar).launchIn(this)
    activity.viewModel.uiState.onEach(activity::renderDocumentUploadState).launchIn(this)
    activity.viewModel.outputs.viewState.onEach(activity::renderViewState).launchIn(this)
    activity.viewModel.eventChannel.events.onEach(activity::handleEvent).launchIn(this)
    // Refresh runs in its own coroutine, so setting up the collectors does not wait for it, and it
    // is requested again on every restart.
    launch {
        activity.viewModel.inputs.refresh()
    }
}

private fun ConnectionDocumentsActivity.renderToolbar(data: ToolbarViewData) {
    binding.activityConnectionDocumentsToolbar.setTitle(data.title)
    // When the menu holds no item with this id, findItem returns null and the enabled flag is
    // skipped.
    binding.activityConnectionDocumentsToolbar.menu.findItem(R.id.toolbarConnectionDocumentsCreateDocument)?.isEnabled = data.isCreateActionEnabled
}

private fun ConnectionDocumentsActivity.renderDocumentUploadState(state: UploadState) {
    when (state) {
        is UploadState.InProgress -> {
            // A stored dialog is reused, and a new one is built and shown only when none is
            // stored, so repeated InProgress states only update the progress bar.
            val dialog = appCompatDelegate ?: ProgressAlertDialogBuilder(this).apply {
                setTitle(state.title)
                setMessage(state.message)
                withProgressBar()
                // The negative button asks the view model to cancel the current task.
                setNegativeButton(R.string.alert_action_cancel) { _, _ ->
                    viewModel.inputs.cancelCurrentTask()
                }
                setCancelable(false)
                setOnCancelListener {
                    viewModel.inputs.cancelCurrentTask()
                }
            }.show()
            appCompatDelegate = dialog
            val progressBar: ProgressBar? = dialog.findViewById(R.id.dialogProgressBar)
            if (progressBar != null) {
                // For example, a progressFraction of 0.42 with a max of 100 gives 42; toInt
                // truncates, so 0.999 gives 99 rather than 100.
                progressBar.progress = (state.progressFraction * progressBar.max).toInt()
            }
        }

        UploadState.Idle -> {
            // The stored dialog reference is cleared after dismissal, so a later upload builds a
            // new dialog.
            appCompatDelegate?.dismiss()
            appCompatDelegate = null
        }
    }
}

private fun ConnectionDocumentsActivity.renderViewState(state: ViewState<ConnectionDocumentsViewData>) {
    when (state) {
        is ViewState.Error -> {
            // Only the message and the visibility of the three content views change here; the
            // search container keeps its previous visibility.
            contentBinding.contentConnectionDocumentsErrorMessage.text = state.message
            contentBinding.contentConnectionDocumentsRecycler.isVisible = false
            contentBinding.contentConnectionDocumentsError.isVisible = true
            contentBinding.contentConnectionDocumentsLoading.isVisible = false
        }

        is ViewState.Presenting -> {
            // The controller gets the new view data before the recycler is made visible, and the
            // search container's visibility follows that data.
            controller.setData(state.viewData)
            binding.activityConnectionDocumentsSearchContainer.isVisible = state.viewData.isSearchVisible
            contentBinding.contentConnectionDocumentsRecycler.isVisible = true
            contentBinding.contentConnectionDocumentsError.isVisible = false
            contentBinding.contentConnectionDocumentsLoading.isVisible = false
        }

        is ViewState.Loading -> {
            // The controller keeps its previous data; only the recycler is hidden.
            contentBinding.contentConnectionDocumentsRecycler.isVisible = false
            contentBinding.contentConnectionDocumentsError.isVisible = false
            contentBinding.contentConnectionDocumentsLoading.isVisible = true
        }
    }
}

private fun ConnectionDocumentsActivity.handleEvent(event: ConnectionDocumentsEvent) {
    when (event) {
        is ConnectionDocumentsEvent.LaunchDocumentDetail -> {
            startActivity(
                Intent(this, DocumentDetailActivity::class.java).apply {
                    // The detail screen receives the document id under the key "documentId".
                    putUuidExtra(name = "documentId", value = event.documentId)
                },
            )
        }

        is ConnectionDocumentsEvent.LaunchDocumentCreation -> {
            // Creation is scoped to this activity's connection, with an empty label list and the
            // tag ids carried by the event.
            DocumentCreationActivity.start(
                this,
                configuration = DocumentCreationConfiguration(
                    input = DocumentCreationConfiguration.DocumentInput.ExistingDocument(event.documentId, event.documentToken),
                    connectionIds = listOf(connectionId),
                    labelIds = emptyList(),
                    tagIds = event.tagIds,
                ),
            )
        }
    }
}
