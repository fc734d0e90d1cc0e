package app.pelteren.flow

import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the prompt of the view model.
 */
internal class PromptProvider(private val viewModel: PelteRenViewModel) : () -> Flow<Prompt> {

    /**
     * Returns the view model's flow itself, so callers see every later prompt.
     */
    override fun invoke(): Flow<Prompt> = viewModel.prompt
}
