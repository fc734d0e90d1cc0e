/*
 * Takes a snapshot of the current values of the view model's comments, participants, attachments
 * and relations flows and returns them as a four-element list in that order, typed only as Any.
 * Each value is cast to its child view model type, so a null value or one of another type throws
 * before the list is built, and later flow changes are not reflected.
 */
package app.pelteren.flow

import app.pelteren.attachments.AttachmentsChildViewModel
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel as CommentsPresenter
import app.pelteren.participants.ParticipantsViewModel
import app.pelteren.relations.PromptRelationsChildViewModel

public class PromptStateList (

    private val viewModel: PelteRenViewModel

) : () -> Any {

    override operator fun invoke(): Any {

        val commentsPresenter = viewModel.commentsFlow.value
        val participantsViewModel = viewModel.participantsFlow.value
        val attachmentsChildViewModel = viewModel.attachmentsFlow.value
        val promptRelationsChildViewModel = viewModel.relationsFlow.value

        val list = commentsPresenter as CommentsPresenter
        val value = participantsViewModel as ParticipantsViewModel
        val value2 = attachmentsChildViewModel as AttachmentsChildViewModel
        val value3 = promptRelationsChildViewModel as PromptRelationsChildViewModel

        val pelteRen = arrayOf(list, value, value2, value3)

        val pelteRen2 = listOf(*pelteRen)

        return pelteRen2

    }

}
