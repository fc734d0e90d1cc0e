/*
 * Item action that pushes the stored page index into the h view of each outline item holder it is
 * applied to.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.oe_2;

public final class s0_2 implements oe_2.a_2 {
    public final int b;

    public s0_2(int pageIndex) {
        this.b = pageIndex;
    }

    @Override
    public final void apply_2(Object item) {
        ((PdfOutlineView.f_2) item).h.setCurrentPageIndex(b);
    }
}
