/*
 * Reads each form field's signing data from its widget's custom data and derives from it whether
 * the field belongs to the signing, how the signee fills it (drawing, typing, or the automatic
 * date), the label to show and the widget to work on. Nothing is cached: each call builds the
 * signing data anew from the annotation. A SignatureFormElement counts as drawn even without
 * signing data.
 */
package formelements

import annotations.AnnotationFlag
import annotations.WidgetAnnotation
import app.formfields.FormElementJson
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.SignatureFormElement
import extensions.getStringOrNull

/*
 * A signing document marks the form fields of its signees in each field's widget (the
 * annotation's custom data): "userId" (whose field it is), "type" (signature, initials,
 * signatureDate or text), "label" (what the signee is asked for), "order" (its place when
 * filling in) and "completed" (already done).
 */

/** The field's signing data; null for a field that is not part of the signing. */
fun FormElement.signingMetadata(): FormElementJson? = annotation.customData?.let(::FormElementJson)

/**
 * Any custom data at all makes the field a signing field, even with none of the signing keys in
 * it; signingType is then null and the field counts as fillable.
 */
fun FormElement.isSigningField(): Boolean = signingMetadata() != null

/** The signing kind of the field ("signature", "initials", "signatureDate", "text"), or null. */
val FormElement.signingType: String?
    get() = getStringOrNull("type", signingMetadata()?.data)

/** What the signee is asked to fill in here: the field's label, else its name. */
fun FormElement.signingLabel(): String = getStringOrNull("label", signingMetadata()?.data) ?: name

/** The widget that carries the field's signing data, or null for a field outside the signing. */
fun FormElement.getSigningWidget(): WidgetAnnotation? = annotation.takeIf { isSigningField() }

/** Signature or initials: filled in by drawing, not by typing. */
val FormElement.isSignatureOrInitials: Boolean
    get() = this is SignatureFormElement || signingType == "signature" || signingType == "initials"

/** Filled in by typing: neither drawn nor the automatic signing date. */
val FormElement.isFillable: Boolean
    get() = !isSignatureOrInitials && signingType != "signatureDate"

/** The field is locked (filled in for the signee, as the signing date is), so only typing may go on. */
fun isEditingSigningForm(formElement: FormElement): Boolean =
    formElement.annotation.flags.contains(AnnotationFlag.LOCKED)
