/*
 * Turns a stream of draft titles into validity flags. A title passes only when it is non-null,
 * non-empty, and no longer than promptTitleMaxLength, which is re-read for each value.
 */
package app.share.incoming

import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.ShareIncomingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleValidStream(
    private val upstream: Flow<String?>,
    private val viewModel: ShareIncomingViewModel
) : Flow<Boolean> {
    /** Checks the view model's draft title. */
    constructor(viewModel: ShareIncomingViewModel) : this(viewModel.draftTitle, viewModel)

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Null becomes false here, unlike comment validation, where null counts as valid.
            collector.emit(it?.run {
                isNotEmpty() && length <= viewModel.stringResolver.getInt(
                    R.integer.promptTitleMaxLength
                )
            } ?: false)
        }
    }
}
