/*
 * Starts the screen's collectors by feeding each view-model flow to a renderer or collector built
 * around the activity, and runs two suspend observers as child coroutines. Everything is launched
 * in the caller's scope, so invoke returns at once and all work is cancelled together with that
 * scope.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.ObserveMainViewModelCoroutine
import com.brivotor.app.pelteren.ui.PelteRenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ObserveViewModelCollectCoroutine(private val activity: PelteRenActivity) {
    // Each flow is collected in its own coroutine of the given scope.
    suspend operator fun invoke(scope: CoroutineScope) {
        // viewData and isLoading reach their renderers unfiltered, while the flows further down
        // drop nulls with filterNotNull first.
        activity.viewModel.viewData.onEach(ViewStateRenderer(activity)::invoke).launchIn(scope)
        activity.viewModel.isLoading.onEach(LoadingOverlayRenderer(activity)::invoke).launchIn(scope)
        activity.viewModel.isCommentInputVisible
            .filterNotNull()
            .onEach(CommentInputRenderer(activity)::invoke)
            .launchIn(scope)
        activity.viewModel.events.flow.onEach(PelteRenEventHandler(activity)::invoke).launchIn(scope)

        // This observer is launched rather than awaited, so the collectors below still start even
        // if it suspends for a long time.
        scope.launch { ObserveMainViewModelCoroutine(activity).invoke() }

        activity.commentsViewModel.viewData
            .filterNotNull()
            .onEach(CommentsStateObserver(activity)::invoke)
            .launchIn(scope)
        activity.participantsViewModel.viewState
            .filterNotNull()
            .onEach(ParticipantsViewModelCollector(activity)::invoke)
            .launchIn(scope)
        activity.detailViewModel.uploadingAttachments
            .filterNotNull()
            .onEach { observeAttachments(activity, it) }
            .launchIn(scope)
        // The renderer object itself is passed as the action, so it has to be callable as a
        // suspend function of the upload flag.
        activity.detailViewModel.isDocumentUploadInProgress
            .filterNotNull()
            .onEach(DocumentUploadStateRenderer(activity))
            .launchIn(scope)
        activity.relationsViewModel.viewState
            .filterNotNull()
            .onEach(RelationsViewModelCollector(activity)::invoke)
            .launchIn(scope)

        // Like the observer above, this loader runs in its own child coroutine.
        scope.launch { with(RelationsLoadCollector(activity)) { invoke() } }
    }
}
