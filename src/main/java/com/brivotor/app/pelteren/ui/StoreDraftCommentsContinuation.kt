/*
 * Saves a draft comment's text under the configuration's prompt id, ignoring the first element of
 * the triple.
 */
package com.brivotor.app.pelteren.ui

import app.comment.db.DraftCommentLocalDto

private suspend fun PelteRenViewModel.storeDraftComments(draftCommentData: Triple<Any, PelteRenViewModel.Configuration, String>) {
    val (_, configuration, content) = draftCommentData

    promptUpdateHandler.storeDraftComment(configuration.promptId, content)
}
