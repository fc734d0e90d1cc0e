/*
 * Builds the comment input view data for a prompt draft from its definition, the typed query and
 * whether the draft is being edited; invoke copies its arguments into a new instance and runs
 * compute on it.
 */
package com.brivotor.app.obrotia.ui.create

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.PromptDefinition
import viewdata.CommentInputViewData

internal class CommentLambda(private val viewModel: ObroTiaViewModel) {
    private lateinit var draft: ObroTiaConfiguration

    private lateinit var definition: PromptDefinition

    private var query: String? = null

    var editing: Boolean = false

    suspend operator fun invoke(
        draft: ObroTiaConfiguration,
        definition: PromptDefinition,
        query: String?,
        editing: Boolean,
    ): CommentInputViewData {
        // A fresh instance per call means compute reads the lateinit fields of that call only, and
        // no state is shared between calls.
        val lambda = CommentLambda(viewModel)
        lambda.draft = draft
        lambda.definition = definition
        lambda.query = query
        lambda.editing = editing
        return lambda.compute()
    }

    private fun compute(): CommentInputViewData {
        val commentText = draft.commentText

        val usage = draft.usage()
        val minimum =
            DefinitionUsages.maskOf(usage)
        // Text is shown only with no query or a query equal to the comment text, input is enabled
        // only if commentUsages holds every bit of the usage mask, and updates are retained only
        // when not editing.
        return CommentInputViewData(
            text = if (query == null || query == commentText) commentText else null,
            isEnabled = (definition.commentUsages and minimum) == minimum,
            retainedUpdates = !editing,
        )
    }
}
