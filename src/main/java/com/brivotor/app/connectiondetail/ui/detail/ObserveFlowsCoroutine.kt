package com.brivotor.app.connectiondetail.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Collects the view model flows of a [ConnectionDetailActivity] in a given scope.
 */
class ObserveFlowsCoroutine(
    private val activity: ConnectionDetailActivity
) {

    /** Observe view model inputs and outputs */
    suspend operator fun invoke(scope: CoroutineScope) {

        // Observe 'viewState' that is needed to render view
        activity.viewModel.outputs.viewState
            .onEach(RenderViewStateFunction(activity)::invoke)
            .launchIn(scope)

        // Observe 'toolbarState' that is needed to render view
        activity.viewModel.outputs.toolbarState
            .filterNotNull()
            .onEach(RenderToolbarFunction(activity)::invoke)
            .launchIn(scope)

        // Observe 'uiState' that is needed to render document uploads
        activity.viewModel.uiState
            .onEach(RenderDocumentUploadFunction(activity)::invoke)
            .launchIn(scope)

        // Observe 'event' that needs to be handled
        activity.viewModel.effects.flow
            .onEach(HandleEventFunction(activity)::invoke)
            .launchIn(scope)

        // Run the view model's inputs while the flows are observed
        scope.launch { CollectViewModelCoroutine(activity)() }
    }
}
