/*
 * Renders a filter screen's view state into an activity's content views. observeViewModel collects
 * the view model's filterStates flow while the activity is at least STARTED and passes each state
 * to renderViewState. renderViewState switches between the progress, error, empty-message and
 * recycler views, and gives non-empty section lists to the binding controller. The binding is
 * fetched through a function on every access, so whatever binding it returns at that moment is the
 * one updated.
 */
package app.filters

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ContentFiltersBinding
import com.brivotor.app.filters.ui.FiltersBindingController
import app.views.ViewState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class FiltersActivityContent<FilterT : Filter, ActivityT : AppCompatActivity>(
    private val activity: ActivityT,
    private val viewModel: FilterViewModelContract<FilterT>,
    private val contentBinding: () -> ContentFiltersBinding,
    private val controller: Lazy<FiltersBindingController<FilterT>>,
) {

    /**
     * Each call launches another collector, so calling this more than once would render every
     * state once per call.
     */
    fun observeViewModel() {
        activity.lifecycleScope.launch {
            // The collection is cancelled when the activity drops below STARTED and started again,
            // from a fresh collection, on the next start.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterState.filterStates
                    .onEach(::renderViewState)
                    .launchIn(this)
            }
        }
    }

    private fun renderViewState(
        viewState: ViewState<List<FilterSectionViewData<FilterT>>>
    ) {
        when (viewState) {
            is ViewState.Loading -> {
                contentBinding().recycler.isVisible = false
                contentBinding().error.isVisible = false
                contentBinding().progress.isVisible = true
            }
            is ViewState.Presenting -> {
                val data = viewState.viewData
                contentBinding().error.isVisible = false
                contentBinding().progress.isVisible = false
                val empty = data.isEmpty()
                contentBinding().emptyMessage.isVisible = empty
                contentBinding().recycler.isVisible = !empty
                // Because the controller is Lazy, it is created only on the first non-empty list;
                // an empty list shows emptyMessage and leaves the controller's earlier data
                // untouched.
                if (!empty) {
                    controller.value.setData(data)
                }
            }
            is ViewState.Error -> {
                contentBinding().recycler.isVisible = false
                contentBinding().progress.isVisible = false
                contentBinding().error.text = viewState.message
                contentBinding().error.isVisible = true
            }
        }
    }
}
