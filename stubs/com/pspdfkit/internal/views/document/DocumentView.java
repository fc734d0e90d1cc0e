// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the document view,
// under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses,
// with only the members its case calls. u(page, view) takes the page the view reports; this stand-
// in renders no pages.
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.view.View;

public class DocumentView extends View {
    /** The page the view was last told about. */
    public int currentPage = -1;

    public DocumentView(Context context) {
        super(context);
    }

    public static void u(int page, DocumentView view) {
        view.currentPage = page;
    }

    /** Listeners registered on the view once it exists (com.pspdfkit.ui.n0_2's add helpers). */
    public final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
}
