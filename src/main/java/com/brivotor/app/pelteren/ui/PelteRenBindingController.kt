/*
 * Epoxy controller that lays out the comments, participants, attachments and relations sections.
 * Each section model is built once from its injected binding controller, and the same instances
 * are added on every rebuild.
 */
package com.brivotor.app.pelteren.ui

import attachments.AttachmentsEpoxyBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.app.pelteren.ui.attachments.AttachmentsBindingController
import com.brivotor.app.pelteren.ui.comments.CommentsBindingController
import com.brivotor.app.pelteren.ui.comments.CommentsListModel
import com.brivotor.app.pelteren.ui.participants.PromptParticipantsBindingController
import com.brivotor.app.pelteren.ui.relations.PromptRelationsBindingController
import participants.PromptParticipantsEpoxyBinder
import relations.RelationsEpoxyBinder
import viewdata.PelteRenViewData

class PelteRenBindingController(activity: PelteRenActivity,commentsBindingController: CommentsBindingController,collapseHeader: () -> Unit,participantsBindingController: PromptParticipantsBindingController,attachmentsBindingController: AttachmentsBindingController,relationsBindingController: PromptRelationsBindingController) : TypedEpoxyController<PelteRenViewData>() {

/**
 * The comments model also receives the activity and the collapseHeader callback. Unlike the other
 * three models, it is public.
 */
val commentsBinder: CommentsListModel = CommentsListModel(
	activity, commentsBindingController,
	collapseHeader
)
private val participantsBinder = PromptParticipantsEpoxyBinder(participantsBindingController)
private val attachmentsBinder = AttachmentsEpoxyBinder(attachmentsBindingController)
private val relationsBinder = RelationsEpoxyBinder(relationsBindingController)

/**
 * viewData is not read here. Sections appear in the order they are added, so moving a line moves
 * that section on screen.
 */
override fun buildModels(viewData: PelteRenViewData) {
	add(commentsBinder)
	add(participantsBinder)
	add(attachmentsBinder)
	add(relationsBinder)
}
}
