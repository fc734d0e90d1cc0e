/*
 * Forwards true for any string with length above zero, and false otherwise, to the wrapped Boolean
 * collector.
 */
package com.brivotor.app.pelteren.ui

import kotlinx.coroutines.flow.FlowCollector

internal class TypingNonEmptyCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        upstream.emit(value.length > 0)
    }
}
