/*
 * Dismiss listener that picks its action by kind, with target cast to the matching type. Kinds 0
 * and 1 clear a dialog-related field on the activity when the dialog closes. Any other kind
 * forwards the dismissal to InstantPdfFragment.L0.
 */
package app.connectiondetail.documents;

import android.content.DialogInterface;

import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity;
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity;
import com.pspdfkit.instant.ui.InstantPdfFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                ConnectionDocumentsActivity.Navigator navigator = ConnectionDocumentsActivity.navigator;
                // checkNotNullParameter throws before the field is cleared if target is null;
                // after a dismiss the activity no longer refers to that delegate.
                Intrinsics.checkNotNullParameter((ConnectionDocumentsActivity) target, "this$0");
                ((ConnectionDocumentsActivity) target).appCompatDelegate = null;
                return;
            case 1:
                int defaultFlags = DocumentDetailActivity.DEFAULT_FLAGS;
                // Clearing progressDialog on dismiss means the activity no longer keeps the closed
                // dialog.
                Intrinsics.checkNotNullParameter((DocumentDetailActivity) target, "this$0");
                ((DocumentDetailActivity) target).progressDialog = null;
                return;
            default:
                // L0 receives both the fragment and the dismissed dialog interface.
                InstantPdfFragment.L0((InstantPdfFragment) target, dialogInterface);
                return;
        }
    }
}
