/*
 * An action that, when run, passes the captured signature list to updateSignatures on the holder's
 * view model signature storage.
 */
package app.signature;

import java.util.List;

import functions.Action;

public final class StorageUpdateTask implements Action {
    public final ProjectPromptsViewModel.Configuration2 holder;
    public final List signatures;

    public StorageUpdateTask(ProjectPromptsViewModel.Configuration2 holder, List signatures) {
        this.holder = holder;
        this.signatures = signatures;
    }

    @Override
    public final void run() throws Exception {
        ProjectPromptsViewModel.Configuration2 holder = this.holder;
        List signatures = this.signatures;
        // getClass() dereferences holder, so a null holder throws before the storage is reached.
        holder.getClass();
        int requestCode = ProjectPromptsViewModel.REQUEST_CODE;
        holder.viewModel.getSignatureStorage().updateSignatures(signatures);
    }
}
