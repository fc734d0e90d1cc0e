package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Returns the same prompt flow as PromptStateProvider.
 */
public class PromptRefreshProvider (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {
        return viewModel.getPromptFlow()
    }

}
