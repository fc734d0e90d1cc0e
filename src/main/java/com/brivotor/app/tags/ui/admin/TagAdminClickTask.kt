package com.brivotor.app.tags.ui.admin

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The tag admin screen's error retry as the coroutine the Java click handler launches
 * (`new TagAdminClickTask(inputs, null)`): a new tags sync, as
 * [TagAdminViewModel.Inputs.onErrorRetryButtonClicked] starts it.
 */
class TagAdminClickTask(
    inputs: TagAdminViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TagAdminViewModel.Inputs>(inputs, { ErrorRetryCoroutine(`this$0`.tagRepository).invoke() })
