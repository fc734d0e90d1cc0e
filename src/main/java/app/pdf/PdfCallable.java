/*
 * Runs one of four background jobs chosen by kind. Kind 0 deletes a PageDocument's checkpoint file
 * and returns whether that worked. Kind 1 returns a FormSource's form elements, and kind 2
 * delegates to n0_2.G0 with a ViewerTarget. Any other kind, negative values included, loads from a
 * ResultLoader.
 */
package app.pdf;

import com.pspdfkit.ui.n0_2;
import com.pspdfkit.utils.PdfLog;

import forms.FormSource;

import java.util.concurrent.Callable;

import loading.ResultLoader;

import viewer.ViewerTarget;

public final class PdfCallable implements Callable {
    public final int kind;
    public final Object payload;

    public PdfCallable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object call() throws Exception {
        if (this.kind == 0) {
            PageDocument pageDocument = (PageDocument) this.payload;
            PdfLog.d("PSPDFKit.Checkpoint", "Deleting checkpoint file at %s", pageDocument.checkpointFile.getPath());
            // File.delete reports failure, including a missing file, by returning false rather
            // than throwing.
            return Boolean.valueOf(pageDocument.checkpointFile.delete());
        } else if (this.kind == 1) {
            return ((FormSource) this.payload).getFormElements();
        } else {
            if (this.kind != 2) {
                return ((ResultLoader) this.payload).load();
            }
            return n0_2.G0((ViewerTarget) this.payload);
        }
    }
}
