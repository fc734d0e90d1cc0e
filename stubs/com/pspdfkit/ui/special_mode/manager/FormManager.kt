// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the form listeners the
// app's code implements.
package com.pspdfkit.ui.special_mode.manager

import com.pspdfkit.forms.FormElement
import com.pspdfkit.ui.special_mode.controller.FormEditingController

interface FormManager {
    interface OnFormElementClickedListener {
        fun isFormElementClickable(formElement: FormElement): Boolean
        fun onFormElementClicked(formElement: FormElement): Boolean
    }

    fun interface OnFormElementUpdatedListener {
        fun onFormElementUpdated(formElement: FormElement)
    }

    interface OnFormElementEditingModeChangeListener {
        fun onEnterFormElementEditingMode(controller: FormEditingController)
        fun onChangeFormElementEditingMode(controller: FormEditingController)
        fun onExitFormElementEditingMode(controller: FormEditingController)
    }
}
