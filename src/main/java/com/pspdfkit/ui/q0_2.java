/*
 * Item action applied to outline item holders; it sets one flag, chosen by kind, on one of the
 * holder's views.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.oe_2;

public final class q0_2 implements oe_2.a_2 {
    public final int b;
    public final boolean c;

    public q0_2(boolean enabled, int kind) {
        this.b = kind;
        this.c = enabled;
    }

    @Override
    public final void apply_2(Object item) {
        int kind = this.b;
        boolean enabled = this.c;
        // Kind 0 sets bookmark editing on h, kind 1 sets annotation editing on g, and every other
        // value sets redaction preview on h; the constructor takes the flag first and the kind
        // second.
        switch (kind) {
            case 0:
                PdfOutlineView.f_2 itemHolder1 = (PdfOutlineView.f_2)item;
                int tagId = PdfOutlineView.r;
                itemHolder1.h.setBookmarkEditingEnabled(enabled);
                return;
            case 1:
                itemHolder1 = (PdfOutlineView.f_2)item;
                tagId = PdfOutlineView.r;
                itemHolder1.g.setAnnotationEditingEnabled(enabled);
                return;
            default:
                itemHolder1 = (PdfOutlineView.f_2)item;
                tagId = PdfOutlineView.r;
                itemHolder1.h.setRedactionAnnotationPreviewEnabled(enabled);
        }
    }
}
