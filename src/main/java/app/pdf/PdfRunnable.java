/*
 * Runs one completion step chosen by kind. Kind 0 clears a PageDocument's saving flag. Kind 1
 * calls getFormCache on a FormSource and discards what it returns. Any other kind logs the list of
 * signatures that were removed.
 */
package app.pdf;

import com.pspdfkit.utils.PdfLog;

import forms.FormSource;

import functions.Operation;

import java.util.List;

public final class PdfRunnable implements Operation {
    public final int kind;
    public final Object payload;

    public PdfRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((PageDocument) this.payload).saving.set(false);
        } else if (this.kind == 1) {
            ((FormSource) this.payload).getFormCache();
        } else {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully removed signatures from the signature storage: " + ((List) this.payload));
        }
    }
}
