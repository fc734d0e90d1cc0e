/*
 * Handles a result or an error according to kind. Kind 0 logs whether the checkpoint file was
 * deleted, and kind 1 logs a checkpoint save error with its message. Kind 2 only reads a search
 * field. Any other kind logs a failure to retrieve signatures from storage, together with the
 * throwable.
 */
package app.pdf;

import com.pspdfkit.internal.ek_2;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.utils.PdfLog;

import functions.Consumer;

import signatures.SignaturePickerState;

public final class PdfResultConsumer implements Consumer {
    public final int kind;

    public PdfResultConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // The inserted word is empty for true and "not " for false.
            PdfLog.d("PSPDFKit.Checkpoint", ek_2.a(v_2.a("Checkpoint file "), ((Boolean) obj).booleanValue() ? "" : "not ", "deleted."));
        } else if (i != 1) {
            if (i == 2) {
                Throwable error = (Throwable) obj;
                // Only reads the field; the error is not reported.
                int q = com.pspdfkit.ui.search.b_2.q;
            } else {
                Throwable error = (Throwable) obj;
                int state = SignaturePickerState.current;
                // The throwable is passed to the logger as well as the message.
                PdfLog.e("PSPDFKit.SignaturePickerFragment", error, "Failed to retrieve signatures from the signature storage.");
            }
        } else {
            // This is the kind 1 branch; the else only runs when i equals 1.
            PdfLog.e("PSPDFKit.Checkpoint", v_2.a("Error when saving the checkpoint ").append(((Throwable) obj).getMessage()).toString());
        }
    }
}
