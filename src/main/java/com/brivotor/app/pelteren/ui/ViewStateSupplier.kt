/*
 * Each invoke builds a new AttachmentsMapFlow over the view model's configuration, so separate
 * callers get separate flow instances; the emitted id may be null.
 */
package com.brivotor.app.pelteren.ui

import kotlinx.coroutines.flow.Flow
import app.activity.Prompt
import identifiers.Identifier
import java.util.UUID
import app.pelteren.flow.AttachmentsMapFlow
import app.views.ViewState

/**
 * Supplies the shown prompt's id, mapping the configuration through AttachmentsMapFlow.
 */
internal class ViewStateSupplier(private val viewModel: PelteRenViewModel) : Function0<Flow<Identifier<Prompt, UUID>?>> {
    override operator fun invoke(): Flow<Identifier<Prompt, UUID>?> = AttachmentsMapFlow(viewModel.configuration)
}
