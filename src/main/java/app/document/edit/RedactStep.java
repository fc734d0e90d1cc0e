/*
 * Processing step that applies the redaction annotations on every page, from index 0 up to the
 * configuration's page count, and returns the configuration.
 */
package app.document.edit;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class RedactStep implements ProjectPromptsViewModel.Inputs {
    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration nativeProcessorConfiguration) {
        for (int i = 0; i < nativeProcessorConfiguration.getPageCount(); i++) {
            nativeProcessorConfiguration.applyRedactAnnotations(i);
        }
        return nativeProcessorConfiguration;
    }
}
