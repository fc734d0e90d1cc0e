/*
 * Native processor delegate that never cancels and ignores progress and completion reports. It
 * only logs errors, as warnings that carry the error type and message.
 */
package app.document.edit;

import com.pspdfkit.internal.jni.NativeProcessorDelegate;
import com.pspdfkit.internal.jni.NativeProcessorErrorType;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.utils.PdfLog;

public final class LoggingProcessorDelegate
        extends NativeProcessorDelegate {
    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final void progress(int i, int i2) {
    }

    @Override
    public final void completion(boolean z, String str) {
    }

    @Override
    public final void error(NativeProcessorErrorType type, String message) {
        // Warnings go under the PSPDFKit.PdfProcessor tag and read "Error while processing
        // document [TYPE] message".
        PdfLog.w("PSPDFKit.PdfProcessor",
                v_2.a("Error while processing document [").append(type.toString()).append("] ").append(message).toString());
    }
}
