/*
 * Maps a stream of nullable counts to plain counts, emitting 0 for each null so that collectors
 * never see null.
 */
package app.share.incoming

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareFilesViewDataStream(
    private val upstream: Flow<Int?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            collector.emit(it ?: 0)
        }
    }
}
