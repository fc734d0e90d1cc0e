/*
 * Consumer callback whose tag, fixed at construction, picks the cast for the payload and the
 * result. A page result goes to n0_2.v with a document, and a list goes to an n0_2 instance, to a
 * thumbnail grid's drawable providers, or to a yo.f_2 target.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.m6_2;

import java.util.List;

public final class SwitchConsumer implements mq.f_2 {
    public final int tag;
    public final Object payload;

    public SwitchConsumer(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void accept(Object result) {
        // The tag selects which target receives the result.
        switch (tag) {
            case 0:
                n0_2.v((zm.l_2) payload, (m6_2) result);
                return;
            case 1:
                n0_2.N((n0_2) payload, (List) result);
                return;
            case 2:
                {
                    PdfThumbnailGrid grid = (PdfThumbnailGrid) payload;
                    List list = (List) result;
                    grid.r.setDrawableProviders(list);
                    return;
                }
            // Every tag other than 0, 1 or 2 lands here, so the payload must be a yo.f_2.
            default:
                {
                    yo.f_2 target = (yo.f_2) payload;
                    List list = (List) result;
                    target.v.a(list);
                    return;
                }
        }
    }
}
