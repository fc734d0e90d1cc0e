/*
 * Processing step that applies one annotation operation to every annotation type. It lists all
 * native annotation type values and passes them, with the converted operation, to the
 * configuration, which it returns for chaining.
 */
package app.document.edit;

import com.pspdfkit.internal.dh_2;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

public final class AnnotationStep implements ProjectPromptsViewModel.Inputs {
    public final ProjectPromptsViewModel.Configuration2 operation;

    public AnnotationStep(ProjectPromptsViewModel.Configuration2 operation) {

        this.operation = operation;
    }

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration nativeProcessorConfiguration) {
        ArrayList arrayList = new ArrayList(Arrays.asList(NativeAnnotationType.values()));
        nativeProcessorConfiguration.processAnnotationsWithOperation(arrayList, dh_2.a(this.operation));
        return nativeProcessorConfiguration;
    }
}
