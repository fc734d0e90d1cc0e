package app.formfields;

import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.manager.FormManager;

import mn.f0_2;

import app.system.KeySanitizer;

public final class FormElementListener implements FormManager.OnFormElementUpdatedListener {
    public final ReadSignViewModel.SigningActions actions;

    public FormElementListener(ReadSignViewModel.SigningActions signingActions) {
        this.actions = signingActions;
    }

    @Override
    public void onFormElementUpdated(FormElement formElement) {
        ReadSignViewModel.SigningActions signingActions = this.actions;
        signingActions.getClass();
        signingActions.this$0.elementFilter.getClass();
        // Only elements accepted by KeySanitizer that are also f0_2 widgets get the annotation
        // callback; every element still reaches applyElementResult below.
        if (KeySanitizer.accepts(formElement) && (formElement instanceof f0_2)) {
            f0_2 widgetElement = (f0_2) formElement;
            WidgetAnnotationCallback callback = new WidgetAnnotationCallback(widgetElement);
            bm.n0_2 annotation = widgetElement.a;
            androidx.activity.p_2.J(annotation, callback);
        }
        signingActions.applyElementResult(formElement);
    }
}
