/*
 * Forwards a dialog button click to the owning AlertDialogFragment's onPositiveClick callback,
 * passing the fragment's current view data.
 */
package app.alert;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AlertDialogFragment owner;

    public ConfirmClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = AlertDialogFragment.DEFAULT_REQUEST_CODE;
        AlertDialogFragment fragment = this.owner;
        // The callback is read at click time, and a null one makes the click do nothing.
        Function1 listener = fragment.onPositiveClick;
        if (listener != null) {
            listener.invoke(fragment.getViewData());
        }

    }
}
