/*
 * Hides a flow's element type behind a generic collect, so stages can pass one handle around and
 * each chooses the element type when it collects.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow handed between the stages of a list stream (prompt rows, grouped items, documents) whose
 * element type each stage knows: the stage collects it with the collector of the elements it
 * expects. Made from any flow with [asPromptFlow].
 */
interface PromptFlow {
    suspend fun <T> collect(collector: FlowCollector<T>)
}

/** This flow as a [PromptFlow]; collecting it with a collector of another element type fails at the first element. */
fun Flow<*>.asPromptFlow(): PromptFlow = object : PromptFlow {
    // The cast cannot be checked because generic types are erased, so the cast itself never
    // throws. A wrong T shows up only when the collector receives an element.
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> collect(collector: FlowCollector<T>) = (this@asPromptFlow as Flow<T>).collect(collector)
}
