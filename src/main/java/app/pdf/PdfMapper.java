/*
 * Maps a value according to kind. Kind 0 takes a Boolean: when it is false it only logs that the
 * latest changes are already saved; when it is true it writes a checkpoint of the PageDocument to
 * its checkpoint file. Kinds 1 and 2 delegate to a signature canvas helper and a form view helper.
 * Any other kind inserts CSS, read once from the assets and cached, into an HTML string held on a
 * PdfReaderView. It then returns an ActionSource set to run on the Android main thread.
 */
package app.pdf;

import android.webkit.WebView;

import com.pspdfkit.internal.ek_2;
import com.pspdfkit.internal.j9_2;
import com.pspdfkit.internal.ui.dialog.signatures.ImageElectronicSignatureCanvasView;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.utils.PdfLog;

import functions.Mapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import lambdas.UnaryFunction;

import reactive.ActionSource;

import viewer.WebViewAction;

public final class PdfMapper implements Mapper {
    public final int kind;
    public final Object payload;

    public PdfMapper(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // The default of FALSE is returned whenever no checkpoint is written.
        Boolean bool = Boolean.FALSE;
        if (this.kind == 0) {
            PageDocument pageDocument = (PageDocument) this.payload;
            Boolean bool2 = (Boolean) obj;
            if (!bool2.booleanValue()) {
                PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.");
            } else {
                PdfLog.d("PSPDFKit.Checkpoint", "Saving checkpoint to file %s.", pageDocument.checkpointFile.getPath());
                if (!pageDocument.checkpointDirectory.exists()) {
                    PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", pageDocument.folderName);
                    // mkdir creates only the final directory level, so the parent of the
                    // checkpoint directory must already exist.
                    pageDocument.checkpointDirectory.mkdir();
                }
                pageDocument.document.i().saveCheckpoint(pageDocument.checkpointFile.getPath());
                // TRUE is returned only after saveCheckpoint returns without throwing.
                bool = Boolean.TRUE;
            }
            return bool;
        } else if (this.kind == 1) {
            return ImageElectronicSignatureCanvasView.h((UnaryFunction) this.payload, obj);
        } else if (this.kind == 2) {
            return com.pspdfkit.internal.views.forms.e_2.d((com.pspdfkit.internal.views.forms.e_2) this.payload, (Boolean) obj);
        } else {
            PdfReaderView view = (PdfReaderView) this.payload;
            String html = (String) obj;
            WebView webView = view.e;
            String assetPath = PdfReaderView.m;
            // The CSS is read from the assets once and cached on the view.
            if (view.h == null) {
                try {
                    byte[] bytes = j9_2.a(view.getContext().getAssets().open(assetPath));
                    view.h = new String(bytes, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // If the read fails, h stays null, so a later call tries to read the asset
                    // again.
                    throw new IllegalStateException(ek_2.a(v_2.a("Could not read shape CSS style ("), assetPath,
                            ") from assets."));
                }
            }
            // replaceFirst takes "<head>" as a pattern and changes only its first match; HTML
            // without a head tag is stored unchanged in view.l.
            view.l = html.replaceFirst("<head>", String.format("<head><style>%s</style>", view.h));
            WebViewAction action = new WebViewAction(2, view, webView);
            // The action is set to run on the Android main thread, which is where WebView calls
            // have to be made.
            return new ActionSource(action).runOn(AndroidSchedulers.mainThread());
        }
    }
}
