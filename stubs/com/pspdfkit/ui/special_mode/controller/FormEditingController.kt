// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the controller of the
// form element being edited.
package com.pspdfkit.ui.special_mode.controller

import com.pspdfkit.forms.FormElement

interface FormEditingController {
    val currentlySelectedFormElement: FormElement?
}
