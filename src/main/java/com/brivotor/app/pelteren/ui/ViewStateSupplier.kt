package com.brivotor.app.pelteren.ui

import kotlinx.coroutines.flow.Flow
import app.views.ViewState
import app.pelteren.flow.AttachmentsMapFlow

/**
 * Supplies the view state flow by mapping the combined state through AttachmentsMapFlow.
 */
internal class ViewStateSupplier(private val viewModel: PelteRenViewModel) : Function0<Flow<ViewState>> {
    override operator fun invoke(): Flow<ViewState> = AttachmentsMapFlow(viewModel.combinedState)
}
