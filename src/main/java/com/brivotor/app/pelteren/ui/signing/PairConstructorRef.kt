/*
 * Pairs a prompt with an attachment identifier; the function is marked suspend but does no
 * suspending work.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import app.activity.PromptWithAttachments
import identifiers.Identifier
import java.util.UUID

object PairConstructorRef {

    suspend operator fun invoke(promptWithAttachments: PromptWithAttachments, documentIdKey: Identifier<Attachment, UUID>): Pair<PromptWithAttachments, Identifier<Attachment, UUID>> {
        // Both arguments are returned unchanged, in argument order.
        return Pair(promptWithAttachments, documentIdKey)
    }
}
