package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.forms.FormElement

/**
 * Kinds of signing step, each holding its own state.
 */
internal sealed class SigningTool {

    data class Read(val isRequired: Boolean, val read: Boolean) : SigningTool()

    data class Fill(val formElements: List<FormElement>) : SigningTool()

    data class Agree(val agreed: Boolean) : SigningTool()
}
