/*
 * Builds the participants view model through the view model's factory. The four adapters all wrap
 * this same view model, and the state and label getters hand over its loading flag and event
 * channel.
 */
package app.pelteren.flow

import app.pelteren.participants.ParticipantsViewModel
import com.brivotor.app.pelteren.ui.PelteRenViewModel

internal class ViewModelFactoryProvider(private val viewModel: PelteRenViewModel) {
    operator fun invoke() = viewModel.participantsFactory.create(
        ParticipantsViewModel.Params(
            ComposeStateLambda(viewModel),
            ParticipantsGetter(viewModel),
            PelteRenStateGetter(viewModel),
            PelteRenLabelGetter(viewModel)
        )
    )
}
