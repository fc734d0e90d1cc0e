// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the Instant (synced)
// viewer fragment, with only the static helpers the app's R8-merged listeners
// (app/connectiondetail/MultiActionListener, documents/DialogDismissListener) call: M0 hands it the
// document view once that exists, L0 forgets its dialog once that is dismissed.
package com.pspdfkit.instant.ui;

import android.content.DialogInterface;

import com.pspdfkit.internal.views.document.DocumentView;

/**
 * The SDK's InstantPdfFragment extends PdfFragment; this stub is a plain class with no view.
 */
public class InstantPdfFragment {
    /** The document view it was last told about. */
    public DocumentView documentView;

    /** Its open dialog, if any. */
    public DialogInterface dialog;

    public static void M0(InstantPdfFragment fragment, DocumentView view) {
        fragment.documentView = view;
    }

    public static void L0(InstantPdfFragment fragment, DialogInterface dismissed) {
        if (fragment.dialog == dismissed) {
            fragment.dialog = null;
        }
    }
}
