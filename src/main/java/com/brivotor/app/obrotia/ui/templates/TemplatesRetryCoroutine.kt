package com.brivotor.app.obrotia.ui.templates

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The template list's error retry as the coroutine the Java click router launches in the view
 * model's scope: syncs the templates again, as the retry of [TemplateSelectionViewModel] does.
 * [completion] is launch's to give.
 */
class TemplatesRetryCoroutine(
    private val inputs: TemplateSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.outer.onErrorRetryCoroutine()
    }
}
