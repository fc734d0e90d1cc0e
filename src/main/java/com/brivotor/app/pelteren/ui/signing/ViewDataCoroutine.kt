/*
 * Combines the UI state, form elements, prompt, current form element and signing flag into one
 * DocumentSigningViewData. Signing permission comes from the prompt's action state. The form bar's
 * navigation and icon depend on the attachment's signing type.
 */
package com.brivotor.app.pelteren.ui.signing

import app.formfields.actionState
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel as DocumentSigningViewModel
import activity.Attachment
import app.activity.PromptWithAttachments
import com.pspdfkit.forms.FormElement
import identifiers.Identifier
import java.util.UUID

class ViewDataCoroutine(private val outputs: DocumentSigningViewModel.Outputs, private val documentIdKey: Identifier<Attachment, UUID>) {

    suspend operator fun invoke(
        state: SigningUiState,
        documents: List<FormElement>,
        document: PromptWithAttachments?,
        context: FormElement?,
        isSigning: Boolean
    ): DocumentSigningViewData {
        // attachmentState may be null, which leaves signingType null.
        val attachmentState = state.attachmentState
        val signingType = attachmentState?.signingType
        // A null document, prompt or action state counts as not allowed to sign.
        val canSign = document?.prompt?.actionState?.canAct == true
        // Forms are editable only when signing is allowed and no signing is running; for example,
        // canSign true and isSigning true gives false.
        val isFormEditable = canSign && !isSigning

        // With no permission or no signing type, both navigation flags are false and icon 1 is
        // used. Otherwise hasNext and hasPrevious come from outputs for the current element.
        // Required Initials pick icon 3, optional Initials icon 2, and every other type icon 1.
        val formBar =
            if (!canSign || signingType == null) DocumentSigningViewData.FormBar(false, false, 1)
            else when (signingType) {
                is SigningTool.Signature -> DocumentSigningViewData.FormBar(
                    hasNext = outputs.hasNext(context, documentIdKey),
                    hasPrevious = outputs.hasPrevious(context, documentIdKey),
                    completeIconId = 1,
                )

                is SigningTool.Initials -> DocumentSigningViewData.FormBar(
                    hasNext = outputs.hasNext(context, documentIdKey),
                    hasPrevious = outputs.hasPrevious(context, documentIdKey),
                    completeIconId = if (signingType.isRequired) 3 else 2,
                )

                else -> DocumentSigningViewData.FormBar(
                    hasNext = outputs.hasNext(context, documentIdKey),
                    hasPrevious = outputs.hasPrevious(context, documentIdKey),
                    completeIconId = 1,
                )
            }

        // isSigning is passed through unchanged alongside the editable flag derived from it.
        return DocumentSigningViewData(documents, isFormEditable, formBar, isSigning)
    }
}
