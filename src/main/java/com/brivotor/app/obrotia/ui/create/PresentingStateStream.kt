/*
 * Flattens four grouped inputs (a header triple and three pairs) into one ObroTiaViewData and
 * wraps it in ViewState.Presenting. It keeps no state, so each call builds a new view state only
 * from its arguments.
 */
package com.brivotor.app.obrotia.ui.create

import app.views.ViewState
import viewdata.AttachmentsViewData
import viewdata.CommentInputViewData
import viewdata.ParticipantsViewData
import viewdata.ObroTiaViewData
import viewdata.RelationCellViewData
import viewdata.TeamVisibility
import viewdata.TitleInputViewData

class PresentingStateStream {

	operator fun invoke(
		header: Triple<String?, TitleInputViewData, String?>,
		participantsInput: Pair<ParticipantsViewData, CommentInputViewData>,
		projectsInput: Pair<AttachmentsViewData, List<RelationCellViewData>>,
		tagsInput: Pair<TeamVisibility, Boolean>
	): ViewState.Presenting<ObroTiaViewData> {
		val (typeSelectionText, titleInput, detailsText) = header
		val (
			participants,
			commentInput
		) = participantsInput
		val (
			attachmentsViewData,
			relatesTo
		) = projectsInput
		val (
			teamVisibility,
			showLoadingOverlay
		) = tagsInput

		// The header's third value becomes seedCommentText, and the tags pair's Boolean is the
		// loading-overlay flag, so callers must fill the positions in this order.
		val viewData = ObroTiaViewData(
			typeSelectionText = typeSelectionText,
			titleInput = titleInput,
			seedCommentText = detailsText,
			participants = participants,
			comment = commentInput,
			attachments = attachmentsViewData,
			relatesTo = relatesTo,
			teamVisibility = teamVisibility,
			showLoadingOverlay = showLoadingOverlay
		)
		return ViewState.Presenting(viewData)
	}

}
