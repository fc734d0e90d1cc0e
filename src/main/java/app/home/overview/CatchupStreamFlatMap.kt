package app.home.overview

import app.view.ViewItemGroup
import app.view.ViewKey
import com.brivotor.app.home.ui.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Switches to the catchup prompt flow for the latest item groups. */
internal class CatchupStreamFlatMap(private val viewModel: HomeViewModel) {
    /**
     * Each emission of the controller's groups is replaced by everything the catchup clock flow
     * emits for them.
     */
    suspend fun invoke(
        context: FlowCollector<Any?>,
        activityGroups: List<Any>,
    ) {
        context.emitAll(viewModel.clock.prepareDataItems(ViewKey.CatchupV2Key, activityGroups))
    }
}
