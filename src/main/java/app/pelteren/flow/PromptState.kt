/*
 * The value types the prompt detail's comments pipeline emits, with a helper that turns a load
 * failure into an emitted error state.
 */
package app.pelteren.flow

import app.activity.PromptWithDetail
import app.pelteren.PelteRenLogs
import app.logging3.error
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.flow.FlowCollector

/** A loaded prompt together with the configuration it was opened with. */
data class PromptState(
    val prompt: PromptWithDetail,
    val configuration: PelteRenViewModel.Configuration,
)

/** The comments section's state: the prompt it shows, or the error that stopped loading it. */
data class CommentsState(
    val promptState: PromptState?,
    val error: Throwable? = null,
)

/** A load failure becomes an error state (logged), so the state flow goes on. */
suspend fun emitErrorState(collector: FlowCollector<CommentsState>, error: Throwable) {
    PelteRenLogs.logger.error(error) { "Failed to load prompt comments" }
    /**
     * The error state carries no prompt, so the comments section has only the throwable to show.
     */
    collector.emit(CommentsState(null, error))
}
