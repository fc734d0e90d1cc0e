/*
 * Immutable result that holds one new-page spec and, when delivered, passes it straight to the
 * callback's onNewPageReady.
 */
package branolin;

import app.document.edit.NewPageSpec;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.q6_2;

public final class NewPageRequest implements BranoLinPresenter {
    public final NewPageSpec page;

    public NewPageRequest(NewPageSpec page) {
        hl_2.a(page, "newPage");
        this.page = page;
    }

    @Override // branolin.BranoLinPresenter
    public final void deliver(q6_2 callback) {
        callback.onNewPageReady(this.page);
    }
}
