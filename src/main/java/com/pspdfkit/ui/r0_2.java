/*
 * One-shot layout listener that moves the outline view up by its own height once that height is
 * known.
 */
package com.pspdfkit.ui;

import android.view.ViewTreeObserver;

public final class r0_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PdfOutlineView b;

    public r0_2(PdfOutlineView view) {
        this.b = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so that later layout passes do not apply the translation again.
        b.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        b.setTranslationY((float) (-b.getHeight()));
    }
}
