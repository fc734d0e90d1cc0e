/*
 * Returns the view model's events channel on each call; the comments presenter gets it as its
 * fourth provider.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.pelteren.ui.PelteRenAction
import events.EventChannel

/**
 * Supplies the events of the view model.
 */
internal class LoadingStateProvider(private val viewModel: PelteRenViewModel) :
    () -> EventChannel<PelteRenAction> {

    override fun invoke(): EventChannel<PelteRenAction> {
        return viewModel.events
    }
}
