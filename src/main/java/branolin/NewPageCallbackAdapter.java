/*
 * Links the dialog's callback interface to the presenter's. Each of its two events, a ready page
 * spec or a cancel, goes straight through to the callback given at construction.
 */
package branolin;

import app.document.edit.NewPageSpec;

import com.pspdfkit.internal.q6_2;

public final class NewPageCallbackAdapter implements BranoLin.Callback {
    public final BranoLinPresenter.PresenterCallback callback;

    public NewPageCallbackAdapter(q6_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onNewPageReady(NewPageSpec pageSpec) {
        callback.onNewPageReady(pageSpec);
    }

    @Override
    public final void onCancelled() {
        callback.onCancelled();
    }
}
