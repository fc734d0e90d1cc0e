/*
 * Handles a dialog button click by reading the owning TextInputAlertDialog's onConfirm callback.
 * If one is set, it receives the dialog's view data and the EditText's current text passed through
 * i0_2.i.
 */
package app.alert;

import android.content.DialogInterface;
import android.widget.EditText;

import com.airbnb.epoxy.i0_2;

import kotlin.jvm.functions.Function2;

public final class SecondaryEditSubmitClickListener implements DialogInterface.OnClickListener {
    public final TextInputAlertDialog owner;
    public final EditText editText;
    public SecondaryEditSubmitClickListener(TextInputAlertDialog owner,EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = TextInputAlertDialog.DEFAULT_REQUEST_CODE;
        // The callback is read at click time, and a null one makes the click do nothing.
        Function2 onConfirm = owner.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke(owner.getViewData(), i0_2.i(editText.getText()));
        }

    }
}
