/*
 * Disables the prompt status each time the watched view loses focus. Gaining focus is ignored, and
 * so is any focus loss that fires while setEnabled(false) is still running, because reentrant is
 * true then.
 */
package app.inspector;

import android.view.View;

public final class FocusLostDisableListener implements View.OnFocusChangeListener {

    public final PromptStatus federated;
    // Guards against re-entering while the update itself changes focus.
    public boolean reentrant;

    public FocusLostDisableListener(PromptStatus activity) {
        this.federated = activity;
        reentrant = false;
    }

    @Override
    public void onFocusChange(View view, boolean withFocus) {
        if (!withFocus) {
            if (!reentrant) {
                reentrant = true;
                federated.setEnabled(false);
                reentrant = false;
            }
        }
    }
}
