// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.brivotor.app.share.ui

import com.brivotor.app.share.ui.forms.ShareIncomingViewData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Maps the current text and an editable flag onto view data for a plain-text share; invoke copies
 * its arguments into a fresh instance and runs the body without suspending.
 */
class ShareTextViewDataStreamLambda(
    private val outputs: ShareIncomingViewModel.Outputs,
    private val shareInfo: ShareText,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<String?, Boolean, Continuation<Any?>, Any?> {

    /** A transform for a combine; each emission runs on its own copy. */
    constructor(outputs: ShareIncomingViewModel.Outputs, shareInfo: ShareText) : this(outputs, shareInfo, null)

    private var sharedText: String? = null
    private var isEditable: Boolean = false

    /**
     * The original text is shown only while the current text is null or unchanged, e.g. "hi"
     * against "hi" shows it, while "hi!" gives null.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Processing and toolbar are always on and no cells show; the submit button hides while
        // editable.
        return ShareIncomingViewData(
            metaInfo = null,
            processing = true,
            isTextShare = true,
            text = if (sharedText == null || sharedText == shareInfo.text) shareInfo.text else null,
            isCellVisible = false,
            formTitleVisible = false,
            cells = emptyList(),
            webLink = null,
            isToolbarVisible = true,
            isSubmitVisible = isEditable.not(),
            expectedName = isEditable
        )
    }

    override fun invoke(p1: String?, p2: Boolean, p3: Continuation<Any?>): Any? {
        val continuation = ShareTextViewDataStreamLambda(outputs, shareInfo, p3)
        continuation.sharedText = p1
        continuation.isEditable = p2
        return continuation.invokeSuspend(Result.success(Unit))
    }
}
