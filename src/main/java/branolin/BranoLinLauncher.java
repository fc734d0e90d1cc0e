/*
 * Opens the new-page dialog from a fragment manager and an optional page size, and passes its
 * result on to a caller's callback. The fragment manager is held only weakly, so deliver reports a
 * cancel instead of showing anything once it has been released. deliver reuses any dialog already
 * registered under the fixed tag or builds a new one carrying the page size. It then sets the
 * dialog's callback, templates and flag, and shows it if it is not yet added.
 */
package branolin;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.q6_2;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class BranoLinLauncher implements BranoLinPresenter {
    /**
     * Held weakly so this launcher does not keep the fragment manager alive, which is why deliver
     * must check what get() returns.
     */
    public final WeakReference<FragmentManager> fragmentManagerRef;
    public final Size pageSize;
    public final List<PageTemplateItem> pageTemplates;

    public BranoLinLauncher(FragmentManager fragmentManager, Size size) {
        hl_2.a(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.pageSize = size;
        // Always empty here, so every dialog opened through this launcher receives no templates.
        this.pageTemplates = Collections.emptyList();
    }

    @Override
    public final void deliver(q6_2 callback) {
        hl_2.a(callback, "callback");
        FragmentManager fragmentManager = fragmentManagerRef.get();
        // If the fragment manager is gone or its H flag is set, the callback is told the request
        // was cancelled and no dialog is shown.
        if (fragmentManager == null || fragmentManager.H) {
            callback.onCancelled();
            return;
        }
        NewPageCallbackAdapter adapter = new NewPageCallbackAdapter(callback);
        List<PageTemplateItem> templates = pageTemplates;
        hl_2.a(fragmentManager, "fragmentManager");
        hl_2.a(templates, "pageTemplates");
        hl_2.a(adapter, "callback");
        // Reuse a dialog that is already attached under the same tag.
        BranoLin dialog = (BranoLin) fragmentManager.C("com.pspdfkit.ui.dialog.page.BranoLin.FRAGMENT_TAG");
        if (dialog == null) {
            dialog = new BranoLin();
            Size size = pageSize;
            // Only a non-null size is put into the arguments bundle; a null size leaves a new
            // dialog with no arguments.
            if (size != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.pspdfkit.ui.dialog.page.BranoLin.ARG_DOCUMENT_PAGE_SIZE", size);
                dialog.setArguments(bundle);
            }
        }
        // These fields are set on both reused and new dialogs, so a reused dialog reports to the
        // latest callback and has its document-size option turned off.
        dialog.callback = adapter;
        dialog.templates = templates;
        dialog.showDocumentSize = false;
        // A dialog that is already added is only updated in place and is not shown a second time.
        if (dialog.isAdded()) {
            return;
        }
        dialog.show(fragmentManager, "com.pspdfkit.ui.dialog.page.BranoLin.FRAGMENT_TAG");
    }
}
