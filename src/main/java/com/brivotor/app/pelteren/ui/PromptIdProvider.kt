/*
 * Maps the view model's configuration to its prompt id, for callers that take a function returning
 * a flow.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Supplies the id of the prompt the view model shows, once its configuration is set.
 */
internal class PromptIdProvider(private val viewModel: PelteRenViewModel) : () -> Flow<Identifier<Prompt, UUID>> {

    /**
     * filterNotNull holds back emissions while configuration is null; after that, each
     * configuration yields its promptId.
     */
    override fun invoke(): Flow<Identifier<Prompt, UUID>> = viewModel.configuration.filterNotNull().map { it.promptId }
}
