/*
 * Carries out a finish outcome: both cases close this activity, and a detail outcome then starts
 * ConnectionDetailActivity for the given connection id.
 */
package com.brivotor.app.connectioncreation.ui.organization

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity

class FinishStateHandler(private val activity: OrganizationConnectionCreationActivity) : Function1<ConnectionCreationFinishState, Unit> {
    override fun invoke(finishState: ConnectionCreationFinishState) {
        when (finishState) {
            ConnectionCreationFinishState.Dismiss -> activity.finish()
            is ConnectionCreationFinishState.NavigateToConnectionDetail -> {
                // Finishing first takes the creation form off the back stack, so leaving the
                // detail screen does not return to it.
                activity.finish()
                ConnectionDetailActivity.start(activity, finishState.connectionId, true)
            }
        }
    }
}
