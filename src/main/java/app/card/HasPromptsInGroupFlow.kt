/*
 * Turns each count emitted by the source into true when its integer value exceeds zero.
 */
package app.card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasPromptsInGroupFlow(private val source: Flow<Number>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.toInt() > 0) }
    }

}
