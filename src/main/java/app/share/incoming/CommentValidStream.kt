/*
 * Turns a stream of comment text into validity flags. Each value passes when it is null or its
 * length is at most the commentMaxLength integer, which is read again through the view model's
 * resolver for every emission.
 */
package app.share.incoming

import com.brivotor.android.getbusy.R
import com.brivotor.app.share.ui.ShareIncomingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentValidStream(
    private val upstream: Flow<String?>,
    private val viewModel: ShareIncomingViewModel
) : Flow<Boolean> {
    /** Checks the view model's comment. */
    constructor(viewModel: ShareIncomingViewModel) : this(viewModel.commentText, viewModel)

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // A null comment gives a null length and counts as valid, and an empty string has
            // length 0 and passes too.
            collector.emit(it?.length.let { length ->
                length == null || length <= viewModel.stringResolver.getInt(R.integer.commentMaxLength)
            })
        }
    }
}
