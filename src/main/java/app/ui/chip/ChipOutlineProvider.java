/*
 * Supplies a view outline from the wrapped chip: when chip.f is set, it fills in the outline;
 * otherwise the outline's alpha is set to zero so that it casts no visible shadow.
 */
package app.ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, Outline outline) {
        if (this.chip.f != null) {
            this.chip.f.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
