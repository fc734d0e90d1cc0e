/*
 * One-shot layout listener that shifts the reader view up by its full height once the first layout
 * has measured it.
 */
package com.pspdfkit.ui;

import android.view.ViewTreeObserver;

public final class y0_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PdfReaderView b;

    public y0_2(PdfReaderView view) {
        this.b = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters before moving so that the shift is applied only once.
        b.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        b.setTranslationY((float) (-b.getHeight()));
    }
}
