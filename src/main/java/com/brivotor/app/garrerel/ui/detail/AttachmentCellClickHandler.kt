/*
 * Turns a tap on an attachment cell into analytics and navigation: it finds the cell's prompt
 * through the view model inputs, reports a promptSelected_click event, and sends a LaunchPelteRen
 * event with VIEW_ATTACHMENTS to the event flow.
 */
package com.brivotor.app.garrerel.ui.detail

import app.logging3.i
import app.logging3.e
import app.analytics2.AnalyticsEvent
import app.prompts.actions2.PromptActionType
import app.prompts.model.toQueryParams
import app.garrerel.GarreRelLogger
import app.garrerel.detail.SmartViewDetailAttachmentCell

class AttachmentCellClickHandler(
    private val viewModel: SmartViewDetailViewModel,
) : (SmartViewDetailAttachmentCell) -> Unit {

    override fun invoke(attachmentCell: SmartViewDetailAttachmentCell) {
        val promptId = attachmentCell.promptId
        val prompt = viewModel.inputs.findItem(promptId)
        // A missing prompt only logs an error, and no analytics or event is sent.
        if (prompt == null) {
            GarreRelLogger.logger.e { "Attachment cell clicked, but prompt couldn't be found for $promptId" }
        } else {
            GarreRelLogger.logger.i { "Prompt clicked for $promptId" }
            viewModel.analyticsReporter.report(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))
            val event = SmartViewDetailEvent.LaunchPelteRen(
                promptId = promptId,
                triggerAction = PromptActionType.VIEW_ATTACHMENTS,
            )
            viewModel.eventFlow.send(event)
        }
    }
}
