/*
 * Multi-purpose callback holding one target object b. Each interface method casts b to the type
 * that method needs, so an instance must only be called through the interface that matches its
 * target. The methods forward a picked index, a search item, a unit value, a dismissal, window
 * insets, an annotation tap or an okhttp event listener request to that target.
 */
package com.pspdfkit.ui;

import android.view.View;

import com.pspdfkit.internal.cj_2;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.internal.ui.inspector.ColorPreviewView;
import com.pspdfkit.internal.vo_2;
import com.pspdfkit.ui.editor.UnitSelectionEditText;
import com.pspdfkit.ui.search.PdfSearchViewLazy;
import com.pspdfkit.ui.tabs.PdfTabBar;

import annotations.Annotation;

import androidx.fragment.app.DialogFragment;

import inspector.InspectorIndexPicker;
import app.inspector.SliderPickerView;
import signature.SignatureDialog;

import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import outline.OutlineListenerAdapter;

public final class u0_2 implements cj_2.b_2, ColorPreviewView.a_2, UnitSelectionEditText.b_2, oe_2.a_2, vo_2.b_2, InsetsListener, EventListener.Factory {
    public final Object b;

    public u0_2(Object target) {
        this.b = target;
    }

    @Override
    public final void a(int index) {
        InspectorIndexPicker inspectorIndexPicker1 = (InspectorIndexPicker)b;
        int selected = InspectorIndexPicker.INDEX_TAG;
        inspectorIndexPicker1.setIndex(index);
    }

    @Override
    public final void apply_2(Object item) {
        PdfSearchViewLazy.e((com.pspdfkit.ui.search.c_2.a_2) b, (com.pspdfkit.ui.search.c_2) item);
    }

    /**
     * Builds a per-call EventListener by passing the stored listener and the call to Util.b.
     */
    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener)b, call);
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        PdfTabBar pdfTabBar = (PdfTabBar)b;
        int selected = PdfTabBar.i;
        // Only the horizontal padding follows the insets and top and bottom are forced to 0, so
        // insets of left 24 and right 16 give padding 24, 0, 16, 0.
        pdfTabBar.setPadding(insets.getLeftInset(), 0, insets.getRightInset(), 0);
        return insets.impl.consume();
    }

    @Override
    public final void a(cj_2 source, Object item) {
        PdfOutlineView.f_2 itemHolder1 = (PdfOutlineView.f_2)b;
        Annotation annotation = (Annotation) item;
        PdfOutlineView.d_2 listener = itemHolder1.this$0.l;
        if (listener != null) {
            OutlineListenerAdapter outlineListenerAdapter = (OutlineListenerAdapter)listener;
            int pageIndex = annotation.getPageIndex();
            // Annotations with a negative page index are ignored.
            if (pageIndex >= 0) {
                n0_2 documentHelper = outlineListenerAdapter.documentHelper;
                // The page change and the selection happen between beginNavigation and
                // endNavigation, with the page set before the annotation is selected.
                documentHelper.beginNavigation();
                documentHelper.setPageIndex(pageIndex, false);
                documentHelper.setSelectedAnnotation(annotation);
                documentHelper.endNavigation();
            }
        }
    }

    @Override
    public final void a(vo_2 dialog) {
        DialogFragment dialogFragment = (SignatureDialog)b;
        int did = SignatureDialog.DISMISS_TAG;
        // Dismisses the signature dialog stored as the target when the vo_2 callback fires.
        dialogFragment.dismiss();
    }

    @Override
    public final void a(UnitSelectionEditText editText, int value) {
        SliderPickerView sliderPickerView = (SliderPickerView)b;
        int defaultValue = SliderPickerView.DEFAULT_VALUE;
        // Copies the value entered in the edit text into the slider.
        sliderPickerView.setValue(value);
    }
}
