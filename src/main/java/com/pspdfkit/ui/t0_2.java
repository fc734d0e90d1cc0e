/*
 * Shared callback whose stored target b must match the interface method that is called, since each
 * method casts b to the type it expects; calling the wrong method throws ClassCastException.
 */
package com.pspdfkit.ui;

import app.document.model.OutlineElement;
import app.inspector.FontPickerView;
import actions.PdfAction;
import com.pspdfkit.internal.cj_2;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.ui.search.PdfSearchViewLazy;
import outline.OutlineListenerAdapter;
import fonts.FontItem;
import callbacks.VisibilityListener;

public final class t0_2 implements cj_2.b_2, FontPickerView.FontSelectionListener, oe_2.a_2 {
    public final Object b;

    public t0_2(Object target) {
        this.b = target;
    }

    /**
     * When an outline element is chosen and the outline view has a listener, the element's action
     * runs through the listener's document helper; elements without an action are ignored.
     */
    @Override
    public final void a(cj_2 source, Object item) {
        PdfOutlineView.f_2 itemHolder1 = (PdfOutlineView.f_2)b;
        OutlineElement element = (OutlineElement) item;
        PdfOutlineView.e_2 listener = itemHolder1.this$0.m;
        if (listener != null) {
            // This cast assumes the installed listener is an OutlineListenerAdapter.
            OutlineListenerAdapter outlineListenerAdapter = (OutlineListenerAdapter) listener;
            PdfAction action = element.action;
            if (action != null) {
                outlineListenerAdapter.documentHelper.executeAction(action);
            }
        }
    }

    @Override
    public final void apply_2(Object item) {
        PdfSearchViewLazy.g((VisibilityListener) b, (com.pspdfkit.ui.search.c_2) item);
    }

    @Override
    public final void onFontSelected(FontItem font) {
        FontPickerView fontPickerView = (FontPickerView)b;
        int selected = FontPickerView.EMPTY_VALUE;
        fontPickerView.showFont(font, true);
    }
}
