// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the search view, under
// the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses, with
// only the members its case calls. d(view, child, insets) pads the view by the bottom inset, as the
// thumbnail bar does, and returns the insets.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import i3.d3_2;

public class PdfSearchViewLazy extends FrameLayout {
    public PdfSearchViewLazy(Context context) {
        super(context);
    }

    /** Hands the created search view to its setup (app/callbacks/CallbackAdapter). */
    public static void b(searching.SearchViewSetup setup, c_2 view) {
        setup.view = view;
    }

    public static d3_2 d(PdfSearchViewLazy searchView, View view, d3_2 insets) {
        searchView.setPadding(searchView.getPaddingLeft(), searchView.getPaddingTop(), searchView.getPaddingRight(), insets.a());
        return insets;
    }
}
