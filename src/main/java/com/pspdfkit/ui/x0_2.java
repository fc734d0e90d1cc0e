/*
 * Task whose kind selects the work: kind 0 calls b on the reader view's f, and any other kind
 * changes focus handling on a toolbar container.
 */
package com.pspdfkit.ui;

import android.view.ViewGroup;

import functions.Task;

public final class x0_2 implements Task {
    public final int b;
    public final ViewGroup c;

    public x0_2(ViewGroup container, int kind) {
        this.b = kind;
        this.c = container;
    }

    @Override
    public final void run() {
        int kind = this.b;
        ViewGroup container = this.c;
        switch (kind) {
            case 0:
                ((PdfReaderView)container).f.b();
                return;
            default:
                ViewGroup container1 = (com.pspdfkit.ui.toolbar.f_2) container;
                int flag = com.pspdfkit.ui.toolbar.c_2.u;
                // 0x40000 is FOCUS_AFTER_DESCENDANTS, so the container takes focus only when none
                // of its descendants wants it.
                container1.setDescendantFocusability(0x40000);
        }
    }
}
