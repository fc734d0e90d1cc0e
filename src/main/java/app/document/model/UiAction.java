/*
 * Action that holds two untyped objects and, when run, uses them as kind selects: a media-scan
 * broadcast, a list passed to DocumentView, HTML loaded into a WebView, or signatures set on a
 * fragment's list. Types are checked only by casts at run time, so a mismatch throws
 * ClassCastException.
 */
package app.document.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.signature.ElectronicSignatureFragment;

import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.z0_2;

import functions.Action;

import java.util.List;

/** Runs one of several actions, selected by {@code kind}, on the two stored objects. */
public final class UiAction implements Action {

    public final int kind;

    public final Object first;
    public final Object second;

    public UiAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() throws Exception {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {

            case 0:

                Uri uri = (Uri) first;
                Context context = (Context) second;

                // Asks the media scanner to index the file at this URI so that other apps can see
                // it.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

                intent.setData(uri);
                context.sendBroadcast(intent);
                break;
            case 1:

                DocumentView documentView = (DocumentView) first;
                DocumentView.w((List) second, documentView);
                break;
            case 2:

                PdfReaderView readerView = (PdfReaderView) first;

                WebView webView = (WebView) second;

                // The client is set before loading so that it handles this page; the data is
                // loaded with a null base URL and the default encoding.
                webView.setWebViewClient(new z0_2(readerView));
                webView.loadDataWithBaseURL(null, readerView.l, "text/html", null, null);
                break;
            default:

                // Every kind other than 0, 1 and 2 ends here.
                ElectronicSignatureFragment.SignatureListHandler handler = (ElectronicSignatureFragment.SignatureListHandler) first;

                List signatures = (List) second;
                handler.fragment.signatureList.setSignatures(signatures);
                break;
        }

    }

}
