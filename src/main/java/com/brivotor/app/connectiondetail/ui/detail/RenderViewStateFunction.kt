package com.brivotor.app.connectiondetail.ui.detail

import androidx.core.view.isVisible
import app.views.ViewState
import app.connectiondetail.ConnectionDetailViewData

/**
 * Renders a [ViewState] into the content views of a [ConnectionDetailActivity].
 */
class RenderViewStateFunction(
    private val activity: ConnectionDetailActivity
) : (ViewState<ConnectionDetailViewData>) -> Unit {

    /** Handle view model 'viewState' to render the UI accordingly */
    override operator fun invoke(state: ViewState<ConnectionDetailViewData>) = with (activity) {
        // Each branch sets the visibility of the recycler, error and loading views, so exactly one
        // of them shows after any state.
        when (state) {

            // Currently loading the connection detail content data
            is ViewState.Loading -> {
                // The empty view is never toggled here; only the recycler, error and loading views
                // switch.
                contentBinding.contentConnectionDetailRecycler.isVisible = false
                contentBinding.contentConnectionDetailError.isVisible = false
                contentBinding.contentConnectionDetailLoading.isVisible = true
            }

            // The connection detail content data loaded successfully
            is ViewState.Presenting -> {
                // The latest presented data is kept on the activity before it is handed to the
                // binding controller.
                viewData = state.viewData
                bindingController.setData(state.viewData)
                contentBinding.contentConnectionDetailRecycler.isVisible = true
                contentBinding.contentConnectionDetailError.isVisible = false
                contentBinding.contentConnectionDetailLoading.isVisible = false
            }

            // The data was unable to be loaded
            is ViewState.Error -> {
                // The error message goes into the empty-state text view, which is assumed to sit
                // inside the error container shown below.
                contentBinding.contentConnectionDetailEmpty.text = state.message
                contentBinding.contentConnectionDetailRecycler.isVisible = false
                contentBinding.contentConnectionDetailError.isVisible = true
                contentBinding.contentConnectionDetailLoading.isVisible = false
            }
        }
    }
}
