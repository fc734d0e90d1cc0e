/*
 * Creates a new attachments child view model on each invoke. Three providers bound to one view
 * model supply its coroutine scope, prompt flow and event channel, and they are passed to
 * Factories by position. The scope comes from a SecondaryHostProvider, which also returns
 * viewModelScope.
 */
package app.pelteren.flow

import app.pelteren.attachments.AttachmentsChildViewModel
import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class ToolbarStateFactory (

    private val viewModel: PelteRenViewModel

) : () -> AttachmentsChildViewModel {

    override operator fun invoke(): AttachmentsChildViewModel {

        val primaryHostProvider = SecondaryHostProvider(viewModel)
        val promptRefreshProvider = PromptRefreshProvider(viewModel)
        val promptOutputGetter = PromptOutputGetter(viewModel)

        val factories = AttachmentsChildViewModel.Factories(
            primaryHostProvider, promptRefreshProvider, promptOutputGetter
        )

        val pelteRen = viewModel.attachmentsFactory.create(factories)

        return pelteRen

    }

}
