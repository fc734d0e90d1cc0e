/*
 * Declares a presenter that hands its outcome to a q6_2 callback, plus a nested cancel-or-new-page
 * callback.
 */
package branolin;

import app.document.edit.NewPageSpec;

import com.pspdfkit.internal.q6_2;

public interface BranoLinPresenter {

    interface PresenterCallback {
        void onCancelled();

        void onNewPageReady(NewPageSpec newPageSpec);
    }

    void deliver(q6_2 callback);
}
