package com.brivotor.app.obrotia.ui.tags

import app.clicks.SuspendCall
import com.brivotor.app.tags.ui.admin.ErrorRetryCoroutine
import kotlin.coroutines.Continuation

/**
 * The tag selection's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedCoroutine(inputs, null)`): a new tags sync, whose result arrives
 * through the tags repository's flow (as [TagSelectionViewModel.Inputs.onErrorRetryButtonClicked]).
 */
class OnErrorRetryButtonClickedCoroutine(
    inputs: TagSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TagSelectionViewModel.Inputs>(inputs, { ErrorRetryCoroutine(`this$0`.tagRepository).invoke() })
