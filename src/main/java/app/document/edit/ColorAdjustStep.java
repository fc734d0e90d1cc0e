/*
 * Processing step that adjusts stroking colors on one page. apply checks the page index against
 * the configuration, then asks it to adjust that page's colors with the stored mode.
 */
package app.document.edit;

import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class ColorAdjustStep implements ProjectPromptsViewModel.Inputs {
    public final ProjectPromptsViewModel owner;
    public final int colorMode;
    public final int pageIndex;

    /**
     * Argument order matters: i is the page index and i2 the color mode, the reverse of the field
     * declaration order.
     */
    public ColorAdjustStep(ProjectPromptsViewModel projectPromptsViewModel, int i, int i2) {

        this.owner = projectPromptsViewModel;
        this.pageIndex = i;
        this.colorMode = i2;
    }

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration nativeProcessorConfiguration) {
        this.owner.getClass();
        int i = this.pageIndex;
        ProjectPromptsViewModel.checkPageIndex(nativeProcessorConfiguration, i);
        nativeProcessorConfiguration.adjustPageColors(i, this.colorMode,
                EnumSet.of(NativePageColorOptions.STROKING));
        return nativeProcessorConfiguration;
    }
}
