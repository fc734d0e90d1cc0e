/*
 * Stores the tapped attachment position as the pending selection, replacing any earlier value
 * whatever it was.
 */
package com.brivotor.app.share.ui

import kotlinx.coroutines.flow.update

class AttachmentSelectedAdapter(
    private val inputs: ShareIncomingViewModel.Inputs
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        inputs.model.pendingSelection.update {
            position
        }
    }
}
