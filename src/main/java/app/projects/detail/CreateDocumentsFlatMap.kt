/*
 * Maps each upstream configuration to its project's documents flow and forwards that flow into the
 * downstream collector, as a suspend state machine driven by hand. invoke builds a fresh instance
 * through create, which stores the collector and value, then runs invokeSuspend once with a Unit
 * result. invokeSuspend reads label to tell a first start from a resume after emitAll suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.projects.detail

import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel
import app.theme.FlowUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

/**
 * # CreateDocumentsFlatMap
 *
 * Coroutine body of the `flatMapLatest` step in the `createDocumentsState`
 * stream chain. Each upstream `Configuration` value is mapped to the documents
 * flow of its project, and all of that flow's values are emitted into the
 * downstream collector.
 */
@DebugMetadata(
    f = "ProjectDetailViewModel.kt",
    l = [190],
    i = [],
    s = [],
    n = [],
    m = "invokeSuspend",
    c = "com.brivotor.app.projects.ui.detail.ProjectDetailViewModel\$createDocumentsState\$\$inlined\$flatMapLatest\$1",
)
class CreateDocumentsFlatMap(
    private val viewModel: ProjectDetailViewModel,
    continuation: Continuation<Any?>?,
) :
    SuspendLambda(3, continuation),
    Function3<FlowCollector<Any?>, Any?, Continuation<Any?>?, Any?> {
    // 0 = not started, 1 = resumed after emitting all documents
    private var label = 0
    private lateinit var collector: FlowCollector<Any?>
    private var value: Any? = null

    fun create(
        collector: FlowCollector<Any?>,
        value: Any?,
        continuation: Continuation<Any?>?,
    ): CreateDocumentsFlatMap {
        // A fresh instance per call keeps label, collector and value separate for each upstream
        // value.
        val copy = CreateDocumentsFlatMap(viewModel, continuation)
        copy.collector = collector
        copy.value = value

        return copy
    }

    override fun invoke(
        p1: FlowCollector<Any?>,
        p2: Any?,
        p3: Continuation<Any?>?,
    ): Any? {
        // Returns COROUTINE_SUSPENDED if emitAll suspended, otherwise Unit.
        return create(collector = p1, value = p2, continuation = p3).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Any upstream value that is not a Configuration fails here with
                // ClassCastException.
                val configuration = value as ProjectDetailViewModel.Configuration
                val documents = viewModel.documentsRepository.documentsFlow(project = configuration.project)
                // Set before emitAll so that a resume after suspension takes branch 1 instead of
                // starting over.
                label = 1
                if (FlowUtils.emitAll(this, documents, collector) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows any failure delivered on resume, such as an error from the documents flow.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
