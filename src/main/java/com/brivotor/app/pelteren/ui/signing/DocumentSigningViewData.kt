package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.forms.FormElement

/**
 * Form elements for the user plus toolbar and overlay flags for the signing screen.
 */
data class DocumentSigningViewData(
    val userFormElements: List<FormElement>,
    val isFormEditable: Boolean,
    val formBar: FormBar,
    val showProgressOverlay: Boolean
) {
    data class FormBar(
        val isPreviousVisible: Boolean,
        val isNextVisible: Boolean,
        val agreeType: Int
    )
}
