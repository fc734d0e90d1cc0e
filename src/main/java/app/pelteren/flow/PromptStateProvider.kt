package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Hands the prompt flow to a child view model on demand.
 */
public class PromptStateProvider (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {
        return viewModel.getPromptFlow()
    }

}
