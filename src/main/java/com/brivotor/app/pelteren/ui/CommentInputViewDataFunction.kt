/*
 * Builds the comment input's view data from a prompt, the current text and a draft flag, choosing
 * one of four placeholder strings and deciding which buttons show.
 */
package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail
import com.brivotor.android.getbusy.R
import app.pelteren.flow.CommentInputViewData

internal class CommentInputViewDataFunction(
    private val viewModel: PelteRenViewModel
) {
    suspend operator fun invoke(
        promptWithDetail: PromptWithDetail,
        text: String,
        isDraft: Boolean
    ): CommentInputViewData {
        val isSenderOrRecipient = promptWithDetail.prompt.isRecipientOrSender()
        val stringProvider = viewModel.stringProvider
        val prompt = promptWithDetail.prompt
        // A question takes priority and team visibility refines it: a question prompt visible to
        // the team gets the team-visible question placeholder, while a private prompt without a
        // question falls through to the default.
        val placeholder = when {
            prompt.hasQuestion() && prompt.isVisibleToTeam -> stringProvider.getString(R.string.prompt_detail_comment_input_placeholder_question_team_visible)
            prompt.hasQuestion() -> stringProvider.getString(R.string.prompt_detail_comment_input_placeholder_question)
            prompt.isVisibleToTeam -> stringProvider.getString(R.string.prompt_detail_comment_input_placeholder_default_team_visible)
            else -> stringProvider.getString(R.string.prompt_detail_comment_input_placeholder_default)
        }
        val canSend = text.isNotEmpty()
        // Attach shows only while the text is empty and the prompt's attach permission is exactly
        // true; a null attach counts as false.
        val canMarkAsDraft = text.isEmpty() && prompt.attach?.can == true
        return CommentInputViewData(
            placeholderText = placeholder,
            isVisible = isSenderOrRecipient,
            showSendButton = canSend,
            showAttachButton = canMarkAsDraft,
            isInputEnabled = isDraft.not()
        )
    }
}
