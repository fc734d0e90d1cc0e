package com.brivotor.app.pelteren.ui.signing

import mn.k_2

/**
 * Form elements for the user plus toolbar and overlay flags for the signing screen.
 */
data class DocumentSigningViewData(
    val userFormElements: List<k_2>,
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
