package com.brivotor.app.team.ui.admin

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The team admin screen's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedAction(inputs, null)`): the same team sync as a refresh
 * (as [TeamAdminViewModel.Inputs.onErrorRetryButtonClicked]).
 */
internal class OnErrorRetryButtonClickedAction(
    inputs: TeamAdminViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TeamAdminViewModel.Inputs>(inputs, { refresh() })
