/*
 * An action that, when run, adds the captured signature to the view model's signature storage, but
 * only if shouldStore was true at construction; otherwise it does nothing.
 */
package app.signature;

import functions.Action;
import pdf.signature.Annotation;

public final class SignatureStoreTask implements Action {
    public final ProjectPromptsViewModel.Configuration2 holder;
    public final boolean shouldStore;
    public final Annotation signature;

    public SignatureStoreTask(ProjectPromptsViewModel.Configuration2 holder, boolean shouldStore, Annotation signature) {
        this.holder = holder;
        this.shouldStore = shouldStore;
        this.signature = signature;
    }

    @Override
    public final void run() throws Exception {
        ProjectPromptsViewModel.Configuration2 holder = this.holder;
        boolean shouldStore = this.shouldStore;
        Annotation signature = this.signature;
        // getClass() dereferences holder, so a null holder throws NullPointerException even when
        // shouldStore is false.
        holder.getClass();
        if (shouldStore) {
            int requestCode = ProjectPromptsViewModel.REQUEST_CODE;
            holder.viewModel.getSignatureStorage().addSignature(signature);
        }
    }
}
