package com.brivotor.app.pelteren.ui.signing

import app.formfields.ReadSignToolbarViewData

/**
 * The read-and-sign toolbar by the names older pieces give its flags: a saveable form shows the
 * submit action, accept-all text enables it.
 */
fun ReadSignToolbarViewData(canSave: Boolean, useAcceptAllText: Boolean) =
    ReadSignToolbarViewData(isSubmitActionVisible = canSave, isSubmitActionEnabled = useAcceptAllText)

/** The list screen's toolbar: confirm is the submit action, always shown; it has no reset action. */
fun ReadSignToolbarViewData(confirmEnabled: Boolean, resetEnabled: Boolean) =
    ReadSignToolbarViewData(isSubmitActionVisible = true, isSubmitActionEnabled = confirmEnabled)

