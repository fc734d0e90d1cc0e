/*
 * Adapts the signing activity to the types it uses: event aliases, a toolbar lookup, toolbar
 * flags, agree-text taps, form-element focusing, overlay refreshes and the load runner. An
 * agree-text tap either forwards to the view model's agree action or, when all agreements are
 * done, shows a short toast. Focusing selects only fillable text fields in the PDF fragment, and
 * it always refreshes the overlay for the element's page. The runner builds a PromptLoadJob for
 * the activity and suspends until its load returns.
 */
package com.brivotor.app.pelteren.ui.signing

import android.widget.Toast
import app.formfields.DocumentSigningToolbarViewData
import app.formfields.FormElementDrawableBuilder
import com.brivotor.android.getbusy.R
import com.google.android.material.appbar.MaterialToolbar
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.TextFormElement
import formelements.isFillable

/** The signing screen's events ([ReadSignInput]), by the names its flow collector gives them. */
object DocumentSigningEvent {
    typealias Dismiss = ReadSignInput.Dismiss
    typealias Cancel = ReadSignInput.Cancel
    typealias Submit = ReadSignInput.Submit
    typealias LoadPdfDocument = ReadSignInput.LoadPdfDocument
    typealias HighlightFormElement = ReadSignInput.HighlightFormElement
}

/** The signing screen's own views outside its content: the toolbar. */
class DocumentSigningParentViews(val toolbar: MaterialToolbar)

/**
 * Each read builds a new holder and looks the toolbar up by id again; nothing is cached between
 * reads.
 */
internal val DocumentSigningActivity.parentBinding: DocumentSigningParentViews
    get() = DocumentSigningParentViews(findViewById(R.id.activityDocumentSigningToolbar))

val DocumentSigningToolbarViewData.submitActionEnabled: Boolean get() = isSubmitActionEnabled
val DocumentSigningToolbarViewData.submitActionVisible: Boolean get() = isSubmitActionVisible

/** What a tap on the form bar's agree text asks for. */
sealed class SigningSubscribe {
    object PerformAgree : SigningSubscribe()
    object ShowAllAgreementsComplete : SigningSubscribe()
}

/**
 * The branch is chosen by the caller: PerformAgree moves the view model on, and
 * ShowAllAgreementsComplete only informs the user without changing state.
 */
internal fun DocumentSigningActivity.onSigningClicked(action: SigningSubscribe) {
    when (action) {
        SigningSubscribe.PerformAgree -> viewModel.actions.onAgreeClicked()
        SigningSubscribe.ShowAllAgreementsComplete ->
            Toast.makeText(this, R.string.document_signing_form_agree_complete, Toast.LENGTH_SHORT).show()
    }
}

/** A highlighted field that takes typing is opened for editing; the overlay marks its page. */
internal fun DocumentSigningActivity.focusFormElement(formElement: FormElement) {
    // Other element types are never selected, so they do not open for typing; a null pdfFragment
    // also skips selection, but the overlay below still refreshes.
    if (formElement is TextFormElement && formElement.isFillable) {
        pdfFragment?.setSelectedFormElement(formElement)
    }
    // The refresh runs for every element, fillable or not, and targets only the page holding the
    // element's annotation.
    refreshOverlay(formElement.annotation.pageIndex)
}

/** The overlay marks the selected element again on [pageIndex]. */
fun FormElementDrawableBuilder.selectElement(pageIndex: Int) = notifyDrawablesChanged(pageIndex)

/** The overlay is drawn again on every page. */
fun FormElementDrawableBuilder.clearSelection() = notifyDrawablesChanged()

/** The screen's flows, followed while it is started (see [PromptLoadJob]). */
class PromptLoadRunner {
    suspend fun execute(activity: DocumentSigningActivity) = PromptLoadJob(activity).load()
}

/**
 * The no-argument form gives the runner; execute is what later takes the activity.
 */
fun PromptLoadJob() = PromptLoadRunner()
