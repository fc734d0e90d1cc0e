// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.brivotor.app.share.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Decides whether submit is enabled from two flags and the upload statuses; invoke creates a fresh
 * instance per emission and returns the Boolean at once.
 */
class SubmitButtonEnabledLambda(continuation: Continuation<Any?>?) : SuspendLambda(4, continuation),
    Function4<Boolean, Boolean, Map<Int, ShareIncomingViewModel.UploadStatus>, Continuation<Any?>, Any?> {

    /** A transform for a combine; each emission runs on its own copy. */
    constructor() : this(null)

    private var hasTarget = false
    private var isReady = false
    private var pendingItems: Map<Int, ShareIncomingViewModel.UploadStatus> = emptyMap()

    /**
     * True only when both flags hold and no status reports isError; an empty map passes, so with
     * no uploads the two flags alone decide, while one error status among many blocks it.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any {
        return hasTarget && isReady && (pendingItems.isEmpty() || pendingItems.values.none { it.isError })
    }

    override fun invoke(p1: Boolean, p2: Boolean, p3: Map<Int, ShareIncomingViewModel.UploadStatus>, p4: Continuation<Any?>): Any? {
        val continuation = SubmitButtonEnabledLambda(p4)
        continuation.hasTarget = p1
        continuation.isReady = p2
        continuation.pendingItems = p3
        return continuation.invokeSuspend(Result.success(Unit))
    }
}
