package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Exposes the view model's loading state to a child view model.
 */
public class PromptInputGetter (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        val event = viewModel.isLoading

        return event

    }

}
