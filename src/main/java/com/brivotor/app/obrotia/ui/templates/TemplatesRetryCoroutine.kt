package com.brivotor.app.obrotia.ui.templates

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The template list's error retry as the coroutine the Java click router launches in the view
 * model's scope: syncs the templates again, as the retry of [TemplateSelectionViewModel] does.
 * [completion] is launch's to give.
 */
class TemplatesRetryCoroutine(
    inputs: TemplateSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TemplateSelectionViewModel.Inputs>(inputs, { outer.onErrorRetryCoroutine() })
