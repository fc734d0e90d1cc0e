/*
 * Document view callback that hands the stored loader callback and the view to a static n0_2
 * method chosen by kind: n0_2.c0 for kind 0 and n0_2.O for every other kind.
 */
package com.pspdfkit.ui;

import loader.DocumentLoader;

import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.views.document.DocumentView;

public final class y_2 implements jk_2.c_2 {
    public final int b;
    public final DocumentLoader.Callback c;

    public y_2(DocumentLoader.Callback callback, int kind) {
        this.b = kind;
        this.c = callback;
    }

    @Override
    public final void a(DocumentView view) {
        int kind = this.b;
        DocumentLoader.Callback callback = this.c;
        switch (kind) {
            case 0:
                n0_2.c0(callback, view);
                return;
            default:
                n0_2.O(callback, view);
        }
    }
}
