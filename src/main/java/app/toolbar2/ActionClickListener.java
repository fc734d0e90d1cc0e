/*
 * Routes clicks for several unrelated view groups through one listener class, choosing the
 * behavior by the action code given at construction. The target is cast to the type that code
 * expects, so pairing a code with another view type fails with a ClassCastException on click.
 */
package app.toolbar2;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.h_2;

import com.pspdfkit.internal.ui.inspector.ColorPreviewView;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.redaction.RedactionView;
import com.pspdfkit.ui.w0_2;

import app.inspector.PromptStatus;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup target;

    public ActionClickListener(ViewGroup target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        ViewGroup viewGroup = target;
        switch (i) {
            case 0:
                ColorPreviewView.c((ColorPreviewView) viewGroup, view);
                return;
            case 1:
                w0_2 layout = (w0_2) viewGroup;
                // m(true) runs unless s is set and k() also returns true.
                if (!layout.s || !layout.k()) {
                    layout.m(true);
                    return;
                }
                return;
            case 2:
                PdfThumbnailGrid pdfThumbnailGrid = (PdfThumbnailGrid) viewGroup;
                // When d is false the grid just calls c(). Otherwise, only if k is set and a
                // saving toolbar handler exists, w is created by b() on first use and then given
                // that handler.
                if (!pdfThumbnailGrid.d.get()) {
                    pdfThumbnailGrid.c();
                    return;
                } else if (pdfThumbnailGrid.k) {
                    if (pdfThumbnailGrid.getDocumentEditorSavingToolbarHandler() != null) {
                        if (pdfThumbnailGrid.w == null) {
                            pdfThumbnailGrid.w = pdfThumbnailGrid.b();
                        }
                        pdfThumbnailGrid.w.a(pdfThumbnailGrid.getDocumentEditorSavingToolbarHandler());
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                ((PromptStatus) viewGroup).actionView.performClick();
                return;
            default:
                /**
                 * RedactionButton Listener to perform redaction related operations.
                 */
                RedactionView redactionView = (RedactionView) viewGroup;
                // i records whether the redaction button is expanded. It is set before the
                // animation starts, so a click during the animation takes the collapse branch.
                if (!redactionView.i) {
                    RedactionView.a_2 redactionListener = redactionView.g;
                    if (redactionListener != null) {
                        redactionListener.onRedactionButtonExpanding();
                    }
                    redactionView.i = true;
                    // b slides to translation 0 over 250 ms, and withStartAction(null) clears any
                    // start action set earlier.
                    redactionView.b.animate().setDuration(250).translationX(0.0f).withStartAction(null).withEndAction(new h_2(17, redactionView));
                    return;
                }
                // Collapsing notifies the listener first, then calls a(true).
                RedactionView.a_2 collapsingListener = redactionView.g;
                if (collapsingListener != null) {
                    collapsingListener.onRedactionButtonCollapsing();
                }
                redactionView.a(true);
                return;
        }
    }
}
