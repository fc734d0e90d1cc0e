/*
 * Binds onTeamModeToggled on a given Inputs into a Boolean callback, so each new toggle state is
 * forwarded unchanged to those inputs.
 */
package com.brivotor.app.connectiondetail.ui.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class TeamModeToggledReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    1, inputs, ConnectionDetailViewModel.Inputs::class.java, "onTeamModeToggled", "onTeamModeToggled(Z)V", 0
), Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        (receiver as ConnectionDetailViewModel.Inputs).onTeamModeToggled(p0)
    }
}
