/*
 * Processing step that merges a page from another document onto a target page with auto-rotation.
 * After checking the target index, it hands the source's descriptor, source page, matrix and blend
 * mode to the configuration.
 */
package app.document.edit;

import annotations.BlendMode;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class MergeContentStep implements ProjectPromptsViewModel.Inputs {
    public final BlendMode blendMode;
    public final ProjectPromptsViewModel owner;
    public final DocumentSource source;
    public final int pageIndex;

    public MergeContentStep(ProjectPromptsViewModel projectPromptsViewModel,
                            int i,
                            DocumentSource documentSource,
                            BlendMode blendMode) {

        this.owner = projectPromptsViewModel;
        this.pageIndex = i;
        this.source = documentSource;
        this.blendMode = blendMode;
    }

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration nativeProcessorConfiguration) {
        int pageIndex = this.pageIndex;
        this.owner.getClass();

        ProjectPromptsViewModel.checkPageIndex(nativeProcessorConfiguration, pageIndex);
        DocumentSource documentSource = this.source;
        // Blend modes map by ordinal, so BlendMode and NativeBlendMode must keep the same constant
        // order; for example, ordinal 2 selects NativeBlendMode.values()[2]. The first z-position
        // constant is always used.
        nativeProcessorConfiguration.mergeAutoRotatedContentFromDataDescriptor(pageIndex,
                documentSource.toDataDescriptor(), documentSource.pageIndex,
                NativeItemZPosition.values()[0], documentSource.matrix,
                NativeBlendMode.values()[blendMode.ordinal()]);

        return nativeProcessorConfiguration;
    }
}
