package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

/**
 * Returns the same events object as PromptOutputGetter.
 */
public class PromptSecondaryOutputGetter (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        val event = viewModel.events

        return event

    }

}
