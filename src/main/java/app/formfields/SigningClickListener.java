/*
 * Handles the two buttons of the document signing screen, chosen by variant. Variant 0 steps back
 * to the form element before the current one in the activity's ReadSignViewModel, and any other
 * variant reports an agree click. Both paths reach the view model through the same SigningActions
 * held by the activity.
 */
package app.formfields;

import android.view.View;

import com.brivotor.app.pelteren.ui.signing.DocumentSigningActivity;
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;

import mn.k_2;

public final class SigningClickListener implements View.OnClickListener {
    /**
     * 0 selects the step-back action; every other value, not only 1, selects the agree action.
     */
    public final int variant;
    public final DocumentSigningActivity activity;

    public SigningClickListener(DocumentSigningActivity documentSigningActivity, int i) {
        this.variant = i;
        this.activity = documentSigningActivity;
    }

    @Override
    public final void onClick(View view) {
        DocumentSigningActivity documentSigningActivity = this.activity;
        switch (this.variant) {
            case 0:
                DocumentSigningActivity.Companion companion = DocumentSigningActivity.Companion;
                ReadSignViewModel.SigningActions actions = documentSigningActivity.viewModel().actions;
                ReadSignViewModel readSignViewModel = actions.this$0;
                // previousItem is given the view model and its current element; a null result is
                // what sends control to the else branch below.
                k_2 formElement = ReadSignViewModel.previousItem(readSignViewModel, (k_2) readSignViewModel.currentElement.getValue());
                if (formElement != null) {
                    // currentElement is updated before navigateToElement, so the view model's
                    // stored position already matches the element being navigated to.
                    readSignViewModel.currentElement.setValue(formElement);
                    actions.navigateToElement(formElement);
                    return;
                } else {
                    // When no earlier element exists, control falls back to moveSelection with
                    // argument 2 rather than leaving the selection where it is.
                    actions.moveSelection(2);
                    return;
                }
            default:
                DocumentSigningActivity.Companion companion2 = DocumentSigningActivity.Companion;
                documentSigningActivity.viewModel().actions.onAgreeClicked();
                return;
        }
    }
}
