/*
 * Re-emits each upstream string as whether it is non-empty, collecting upstream through
 * TypingNonEmptyCollector on every collect.
 */
package com.brivotor.app.pelteren.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypingMappedFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TypingNonEmptyCollector(collector))
    }
}
