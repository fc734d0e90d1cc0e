/*
 * Builds toolbar data, with submit enabled only when saving is allowed and nothing is busy.
 */
package com.brivotor.app.obrotia.ui.create

import viewdata.ToolbarViewData

object ToolbarStream {

	operator fun invoke(subtitle: String?, canSave: Boolean, isBusy: Boolean) = ToolbarViewData(
		subtitle = subtitle,
		isSubmitButtonEnabled = canSave && !isBusy
	)

}
