/*
 * Calls commit on the host each time the watched view loses focus. Gaining focus does nothing, and
 * a focus loss that fires while a commit is still running is dropped because reentrant is true
 * then.
 */
package app.inspector;

import android.view.View;

public final class FocusCommitListener implements View.OnFocusChangeListener {

    public final EntitlementsHost federated;
    // Guards against re-entering while the commit itself changes focus.
    public boolean reentrant;

    public FocusCommitListener(EntitlementsHost activity) {
        this.federated = activity;
        reentrant = false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!reentrant) {
                reentrant = true;
                federated.commit();
                reentrant = false;
            }
        }
    }
}
