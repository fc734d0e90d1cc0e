/*
 * Returns the view model's promptFlow on each call; the comments presenter gets it as its prompt
 * source.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Supplies the prompt of the view model.
 */
internal class PromptProvider(private val viewModel: PelteRenViewModel) : () -> StateFlow<PromptWithDetail?> {

    override fun invoke(): StateFlow<PromptWithDetail?> = viewModel.promptFlow
}
