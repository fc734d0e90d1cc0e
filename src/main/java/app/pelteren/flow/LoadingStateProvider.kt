package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the events of the view model.
 */
internal class LoadingStateProvider(private val viewModel: PelteRenViewModel) :
    () -> Flow<PelteRenViewModel.Event> {

    /**
     * The whole event stream is passed on, not only loading events.
     */
    override fun invoke(): Flow<PelteRenViewModel.Event> {
        return viewModel.events
    }
}
