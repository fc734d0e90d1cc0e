package app.forms

/** Form elements whose label is drawn centred in their box: signature fields. */
typealias CenteredFormElement = com.pspdfkit.forms.SignatureFormElement
