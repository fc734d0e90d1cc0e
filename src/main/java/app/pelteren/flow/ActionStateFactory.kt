/*
 * Creates a new relations child view model on each invoke by giving the relations factory four
 * providers that all read from the same view model: its coroutine scope, prompt flow, loading flag
 * and event channel. Configuration2 takes these providers by position, so their argument order
 * matters.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.pelteren.relations.PromptRelationsChildViewModel

public class ActionStateFactory (

    private val viewModel: PelteRenViewModel

) : () -> PromptRelationsChildViewModel {

    override operator fun invoke(): PromptRelationsChildViewModel {

        val primaryHostProvider = PrimaryHostProvider(viewModel)
        val promptStateProvider = PromptStateProvider(viewModel)
        val promptInputGetter = PromptInputGetter(viewModel)
        val promptSecondaryOutputGetter = PromptSecondaryOutputGetter(viewModel)

        val configuration2 = PromptRelationsChildViewModel.Configuration2(
            primaryHostProvider, promptStateProvider, promptInputGetter, promptSecondaryOutputGetter
        )

        val pelteRen = viewModel.relationsFactory.create(configuration2)

        return pelteRen

    }

}
