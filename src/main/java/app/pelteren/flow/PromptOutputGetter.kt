package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Exposes the view model's events to a child view model.
 */
public class PromptOutputGetter (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        val events = viewModel.events

        return events

    }

}
