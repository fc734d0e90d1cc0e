package app.formfields;

import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel;

import mn.f0_2;
import mn.k_2;

import app.system.KeySanitizer;

public final class FormElementListener implements bp.c_2.e_2 {
    public final ReadSignViewModel.SigningActions actions;

    public FormElementListener(ReadSignViewModel.SigningActions signingActions) {
        this.actions = signingActions;
    }

    @Override
    public void onFormElementUpdated(k_2 formElement) {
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
