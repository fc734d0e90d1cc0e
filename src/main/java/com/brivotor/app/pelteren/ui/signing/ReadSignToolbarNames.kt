package com.brivotor.app.pelteren.ui.signing

import app.formfields.ReadSignToolbarViewData

/** The list screen's toolbar: confirm is the submit action, always shown; it has no reset action. */
fun ReadSignToolbarViewData(confirmEnabled: Boolean, resetEnabled: Boolean) =
    ReadSignToolbarViewData(isSubmitActionVisible = true, isSubmitActionEnabled = confirmEnabled)

