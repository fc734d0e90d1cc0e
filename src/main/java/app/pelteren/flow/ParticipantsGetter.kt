/*
 * Exposes the view model's promptFlow through a no-argument call; the flow's current value may be
 * null when no prompt with detail is present.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import kotlinx.coroutines.flow.StateFlow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

class ParticipantsGetter(private val viewModel: PelteRenViewModel) : () -> StateFlow<PromptWithDetail?> {
    override operator fun invoke(): StateFlow<PromptWithDetail?> {
        val result_ = viewModel.run {
            promptFlow
        }
        return result_
    }
}
