/*
 * Consumes a value according to kind. Kind 0 logs a checkpoint deletion error with the throwable's
 * message, and kind 1 logs from a Boolean whether a checkpoint was saved. Kind 2 passes the
 * throwable to n0_2.e0. Any other kind logs a failure to add a signature, together with the
 * throwable.
 */
package app.pdf;

import com.pspdfkit.internal.v_2;
import com.pspdfkit.ui.n0_2;
import com.pspdfkit.utils.PdfLog;

import functions.Consumer;

public final class PdfErrorConsumer implements Consumer {
    public final int kind;

    public PdfErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            PdfLog.e("PSPDFKit.Checkpoint", v_2.a("Error when deleting checkpoint file.").append(((Throwable) obj).getMessage()).toString());
        } else if (i == 1) {
            // True logs "Checkpoint was saved." and false logs "Checkpoint not saved.".
            PdfLog.d("PSPDFKit.Checkpoint", "Checkpoint %s", ((Boolean) obj).booleanValue() ? "was saved." : "not saved.");
        } else if (i == 2) {
            n0_2.e0((Throwable) obj);
        } else {
            PdfLog.e("PSPDFKit.ElectronicSignatureFragment", (Throwable) obj, "Failed to add signature to the signature storage.");
        }
    }
}
