/*
 * Handles a dialog button click by reading the owning TextInputAlertDialog's onCancel callback. If
 * one is set, it receives the dialog's view data and the EditText's current text passed through
 * i0_2.i.
 */
package app.alert;

import android.content.DialogInterface;
import android.widget.EditText;

import com.airbnb.epoxy.i0_2;

import kotlin.jvm.functions.Function2;

public final class EditSubmitClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final TextInputAlertDialog owner;
    public EditSubmitClickListener(TextInputAlertDialog owner,EditText editText) {
        this.editText = editText;
        this.owner = owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = TextInputAlertDialog.DEFAULT_REQUEST_CODE;
        // The callback is read at click time, and a null one makes the click do nothing.
        Function2 onCancel = owner.onCancel;
        if (onCancel != null) {
            onCancel.invoke(owner.getViewData(),i0_2.i(editText.getText()));
        }

    }
}
