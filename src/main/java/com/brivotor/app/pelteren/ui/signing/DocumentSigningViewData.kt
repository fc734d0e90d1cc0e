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

    companion object {
        /**
         * The form bar by the names the view data coroutine gives it: the agree type is the
         * complete icon id ([DocumentSigningFormBarAgreeType]).
         */
        fun FormBar(hasNext: Boolean, hasPrevious: Boolean, completeIconId: Int) =
            FormBar(isPreviousVisible = hasPrevious, isNextVisible = hasNext, agreeType = completeIconId)
    }
}

/** What the form bar offers for agreeing: nothing, agreeing, or that everything is agreed. */
object DocumentSigningFormBarAgreeType {
    const val NONE = 1
    const val COMPLETED = 2
    const val AVAILABLE = 3
}
