package com.brivotor.app.team.ui.admin

import app.clicks.SuspendCall
import kotlin.coroutines.Continuation

/**
 * The team admin toolbar's invite item as the coroutine the Java toolbar listener
 * (app/connectiondetail/MultiActionListener) launches (`new OnInviteClickedAction(inputs, viewModel, null)`,
 * after it tracked addMember_click): as [TeamAdminViewModel.Inputs.onInviteClicked], a paid account without
 * a trial gets an alert, any other opens the invite screen.
 */
internal class OnInviteClickedAction(
    inputs: TeamAdminViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") viewModel: TeamAdminViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendCall<TeamAdminViewModel.Inputs>(inputs, { onInviteClicked() })
