/*
 * Submit is enabled only when title, type and details are all valid.
 */
package com.brivotor.app.obrotia.ui.create

object SubmitButtonEnabled {

	operator fun invoke(titleValid: Boolean, typeValid: Boolean, detailsValid: Boolean) =
		titleValid && typeValid && detailsValid

}
