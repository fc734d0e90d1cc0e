/*
 * Wraps kotlinx.coroutines flow operators as plain functions of one object, so callers pass the
 * flow as the first argument. Each function forwards directly and holds no state. Several names
 * share one implementation: the five collector checks only call ensureActive, and toFlow, wrap and
 * prepare return their argument.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.combine as combineFlows
import kotlinx.coroutines.flow.merge as mergeFlows

/**
 * The kotlinx.coroutines flow operators, called as functions of one holder (stream classes
 * written as explicit flat-map and collector classes call them so).
 */
object FlowUtils {

    /**
     * Makes the flow hot in scope, running as started decides; readers see initialValue until the
     * first element arrives.
     */
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    @JvmStatic
    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /** Runs [block] in a scope that ends when every coroutine it starts has ended. */
    suspend fun <T> withScope(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.coroutineScope(block)

    fun createDefaultFlow(): SharingStarted = app.coroutines.createDefaultFlow()

    fun defaultSharingStarted(): SharingStarted = createDefaultFlow()

    /**
     * When upstream emits again, the block still running for the older value is cancelled before
     * the new one starts.
     */
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /** Like transformLatest, with the collector passed as the first argument. */
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transformLatest { value -> transform(this, value) }

    /**
     * Collects the flow into the collector and suspends until it completes; collectTo does the
     * same.
     */
    suspend fun <T> emitAll(flow1: Flow<T>, collector: FlowCollector<T>) = collector.emitAll(flow1)

    suspend fun <T> collectTo(flow: Flow<T>, collector: FlowCollector<T>) = collector.emitAll(flow)

    /**
     * Throws CancellationException when the collecting coroutine was cancelled, so nothing more is
     * collected for it (the check emitAll makes before collecting).
     */
    suspend fun ensureActive(collector: Any?) = currentCoroutineContext().ensureActive()

    suspend fun checkCollector(collector: Any?) = ensureActive(collector)

    suspend fun requireCollector(collector: Any?) = ensureActive(collector)

    suspend fun ensureCollector(collector: Any?) = ensureActive(collector)

    suspend fun startCollecting(collector: Any?) = ensureActive(collector)

    /**
     * distinctFlow is the same operator: the first element always passes, and later ones pass only
     * when unequal to the previous one.
     */
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The value as a list: empty for null, else the one value. */
    fun <T : Any> toList(value: T?): List<T> = listOfNotNull(value)

    /** The same, under the name the Java callback dispatcher calls. */
    @JvmStatic
    fun <T : Any> listOfNotNull(value: T?): List<T> = kotlin.collections.listOfNotNull(value)

    fun <T> distinctFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The flow itself, as a Flow (a DAO's query flow is collected as it is). */
    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow

    fun <T> wrap(flow: Flow<T>): Flow<T> = flow

    fun <T> prepare(flow: Flow<T>): Flow<T> = flow

    /**
     * Null elements are dropped, so a flow of only nulls emits nothing.
     */
    fun <T : Any> nonNull(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

    /**
     * Emits an element only when no newer one arrives within timeoutMillis; the last element is
     * emitted at completion.
     */
    fun <T> debounce(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    /**
     * Elements of all flows are interleaved as they arrive, with no ordering between the flows.
     */
    fun <T> merge(vararg flows: Flow<T>): Flow<T> = mergeFlows(*flows)

    /**
     * Collects in a new coroutine of scope; cancelling the returned Job stops collection.
     */
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * Emits nothing until all five flows have emitted; after that, any new element re-runs
     * transform with the latest values of the others.
     */
    fun <T1, T2, T3, T4, T5, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = combineFlows(flow1, flow2, flow3, flow4, flow5, transform)
}
