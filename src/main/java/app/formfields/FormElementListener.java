/*
 * Passes each form element update from the PDF form manager to the signing actions it was built
 * with. An element that KeySanitizer.accepts first has its widget annotation and a new
 * WidgetAnnotationCallback wrapping the element handed to WidgetSigningData.update. Only then does
 * applyElementResult run, so the annotation step comes before the view model sees the result.
 */
package app.formfields;

import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.manager.FormManager;

import annotations.Annotation;

import app.system.KeySanitizer;

public final class FormElementListener implements FormManager.OnFormElementUpdatedListener {
    public final ReadSignViewModel.SigningActions actions;

    public FormElementListener(ReadSignViewModel.SigningActions signingActions) {
        this.actions = signingActions;
    }

    @Override
    public void onFormElementUpdated(FormElement formElement) {
        ReadSignViewModel.SigningActions signingActions = this.actions;
        // Calling getClass on the field throws a NullPointerException here if no actions object
        // was supplied, before any form element work begins.
        signingActions.getClass();
        // Only signing fields (KeySanitizer.accepts) get the annotation callback; every element
        // still reaches applyElementResult below.
        if (KeySanitizer.accepts(formElement)) {
            FormElement widgetElement = formElement;
            WidgetAnnotationCallback callback = new WidgetAnnotationCallback(widgetElement);
            Annotation annotation = widgetElement.getAnnotation();
            androidx.activity.WidgetSigningData.update(annotation, callback);
        }
        signingActions.applyElementResult(formElement);
    }
}
