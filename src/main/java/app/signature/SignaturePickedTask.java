/*
 * An action that, when run, can log the picked signature under the signature picker's log tag and
 * then passes it to the holder's onSignaturePicked callback.
 */
package app.signature;

import com.pspdfkit.utils.PdfLog;

import functions.Action;
import pdf.signature.Annotation;

public final class SignaturePickedTask implements Action {
    public final ProjectPromptsViewModel.Configuration2 holder;
    public final boolean logEnabled;
    public final Annotation signature;

    public SignaturePickedTask(ProjectPromptsViewModel.Configuration2 holder, boolean logEnabled, Annotation signature) {
        this.holder = holder;
        this.logEnabled = logEnabled;
        this.signature = signature;
    }

    @Override
    public final void run() {
        ProjectPromptsViewModel.Configuration2 holder = this.holder;
        boolean logEnabled = this.logEnabled;
        Annotation signature = this.signature;
        // The flag captured at construction decides only whether logging happens;
        // onSignaturePicked below runs in both cases.
        if (logEnabled) {
            // getClass() here dereferences holder, so a null holder throws before the log line is
            // written.
            holder.getClass();
            PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature storage: " + signature);
        }
        holder.onSignaturePicked(signature);
    }
}
