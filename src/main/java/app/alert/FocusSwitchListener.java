/*
 * Runs one of two focus actions, chosen by kind. Kind 0 treats the target as a
 * TextInputAlertDialog and, only when the view gains focus, posts a ShowKeyboardRunnable for it
 * after 200 ms. Every other kind calls switchTo(current()) on the target as a SwitchTarget, on
 * focus gained or lost.
 */
package app.alert;

import android.view.View;

import app.input.SwitchTarget;

public final class FocusSwitchListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusSwitchListener(int kind,Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
       switch (this.kind){
        case 0:
            TextInputAlertDialog dialog = (TextInputAlertDialog) target;
            int requestCode = TextInputAlertDialog.DEFAULT_REQUEST_CODE;
            if (hasFocus) {
                view.postDelayed((Runnable) new TextInputAlertDialog.ShowKeyboardRunnable(dialog
                        ,view), 200L);
            }
            break;
        // An unknown kind falls through to the kind-1 branch, so its target must be a SwitchTarget
        // or the cast throws.
        default:
        case 1:
            ((SwitchTarget)target).switchTo(((SwitchTarget)target).current());
            break;
        }
    }
}
