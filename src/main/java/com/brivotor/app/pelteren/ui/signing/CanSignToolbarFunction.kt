/*
 * Turns whether the form is editable and whether a submit is running into toolbar view data, where
 * saving is always offered.
 */
package com.brivotor.app.pelteren.ui.signing

import app.formfields.ReadSignToolbarViewData

internal class CanSignToolbarFunction : suspend (Boolean, Boolean) -> ReadSignToolbarViewData {
    override suspend fun invoke(isEditable: Boolean, isSubmitting: Boolean): ReadSignToolbarViewData {
        // True only when editable and not submitting, so (true, false) gives true; this drives the
        // accept-all text.
        val showProgressOverlay = isEditable && !isSubmitting
        return ReadSignToolbarViewData(
            canSave = true,
            useAcceptAllText = showProgressOverlay
        )
    }
}
