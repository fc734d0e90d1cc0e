/*
 * Exposes the view model's event channel as a plain function that reads the channel anew on each
 * call.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenAction
import events.EventChannel

import com.brivotor.app.pelteren.ui.PelteRenViewModel

internal class PelteRenLabelGetter(private val viewModel: PelteRenViewModel) : () -> EventChannel<PelteRenAction> {
    override operator fun invoke() = viewModel.events
}
