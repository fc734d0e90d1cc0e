/*
 * Wires a filters RecyclerView to a lazily built FiltersBindingController and hands view-model
 * observation to FiltersActivityContent. bindingAccessor is called on every access, so
 * setupRecyclerView must run only after the content binding exists.
 */
package app.filters

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContentFiltersBinding
import com.brivotor.app.filters.ui.FiltersBindingController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class FiltersScreen<FilterT : Filter, ActivityT : AppCompatActivity>(
    private val activity: ActivityT,
    private val viewModel: FilterViewModelContract<FilterT>,
    private val bindingAccessor: () -> ContentFiltersBinding,
) {
    /**
     * The controller is built on first use; a selection is forwarded only when the view model
     * exposes an onFilterSelected handler, and otherwise it is dropped.
     */
    private val controller = lazy { FiltersBindingController<FilterT>(activity) { viewModel.onFilterSelected?.onFilterSelected(it) } }

    fun setupRecyclerView() {
        bindingAccessor().recycler.layoutManager = LinearLayoutManager(activity)
        bindingAccessor().recycler.adapter = controller.value.adapter
        bindingAccessor().recycler.setHasFixedSize(true)

        // The same Lazy is passed on, so the observer drives the controller already attached as
        // the adapter.
        FiltersActivityContent(activity, viewModel, bindingAccessor, controller).observeViewModel()
    }
}
