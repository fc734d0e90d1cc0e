/*
 * Turns each emission of the stored document list into attachment view data. Each result pairs the
 * display cells with a visibility flag and an add-allowed flag.
 */
package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.PromptDefinition
import app.system.toDisplayExtension
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import viewdata.AttachmentsViewData
import viewdata.DocumentCellViewData

fun ObroTiaViewModel.attachmentsViewData(
	definition: PromptDefinition,
	configuration: ObroTiaConfiguration
): Flow<AttachmentsViewData> =
	fileStore.documentsState.map { docs ->
		val usageFlag = configuration.usage.flag
		// Limits are read again on each document emission, so a change to the limits alone emits
		// nothing until the documents change.
		val limits = uploadLimitsStore.currentLimits()
		val shouldShowAttachments =
			(definition.showAttachmentsFlags and usageFlag) == usageFlag
		// Without known limits, adding is always allowed
		val canAddAttachment =
			limits?.let { limit ->
				limit.maximumAttachments > docs.size
			} ?: true
		// For example, a maximum of 3 with 3 documents refuses adding, and 2 documents allows it.
		AttachmentsViewData(
			documentViewData = docs.map {
				// Each cell takes its id, title and extension from the item's most recent version,
				// plus the item's own status.
				DocumentCellViewData(
					it.mostRecent.documentId,
					it.mostRecent.documentTitle,
					it.mostRecent.fileExtension.value.toDisplayExtension(),
					it.status
				)
			},
			showAttachments = shouldShowAttachments,
			canAddAttachment = canAddAttachment
		)
	}
