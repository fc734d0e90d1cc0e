/*
 * Returns the view model's promptFlow as a read-only StateFlow whose value may be null.
 * PromptRefreshProvider returns the same flow.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import kotlinx.coroutines.flow.StateFlow

import com.brivotor.app.pelteren.ui.PelteRenViewModel

public class PromptStateProvider (

    private val viewModel: PelteRenViewModel

) : () -> StateFlow<PromptWithDetail?> {

    override operator fun invoke(): StateFlow<PromptWithDetail?> {
        return viewModel.promptFlow
    }

}
