/*
 * Consumer whose kind, fixed at construction, chooses how accept handles its value. Kinds 0, 8, 9
 * and 10 and the default branch log the value as a Throwable with a fixed tag and message. Kinds 1
 * to 4, 6 and 7 pass the Throwable to static methods, and kinds 5 and 11 expect a Pair instead. A
 * value of the wrong type throws ClassCastException.
 */
package app.document.model;

import android.util.Pair;

import app.thumbnail.ThumbnailAdapter;

import com.pspdfkit.internal.gf_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.jk_2;
import com.pspdfkit.internal.lg_2;
import com.pspdfkit.internal.tj_2;
import com.pspdfkit.internal.vi_2;
import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView;
import com.pspdfkit.ui.n0_2;
import com.pspdfkit.utils.PdfLog;

import functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/** Handles a value in one of several ways, selected by {@code kind}. */
public final class ErrorHandler implements Consumer {

    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {

            case 0:

                PdfLog.w("PSPDFKit", (Throwable) value, "Failed to invalidate the image thumbnail.");
                break;
            case 1:

                gf_2.k((Throwable) value);
                break;
            case 2:

                jk_2.j((Throwable) value);
                break;
            case 3:

                lg_2.g((Throwable) value);
                break;
            case 4:

                tj_2.b((Throwable) value);
                break;
            case 5:

                ThumbnailGridRecyclerView.c((Pair) value);
                break;
            case 6:

                n0_2.E0((Throwable) value);
                break;
            case 7:

                n0_2.T((Throwable) value);
                break;
            case 8:

                PdfLog.e("PSPDFKit.SharingMenu", (Throwable) value, "Error while refreshing sharing targets.");
                break;
            case 9:

                PdfLog.e("PSPDFKit.ElectronicSignatureFragment", (Throwable) value, "Failed to retrieve signatures from the signature storage.");
                break;
            case 10:

                PdfLog.e("PSPDFKit.SignaturePickerFragment", (Throwable) value, "Failed to add signature to the signature storage.");
                break;
            // Kind 11 takes a pair of a vi_2 and a list; when the vi_2's field a is null the
            // update is skipped, otherwise that object is used as the adapter whose provider list
            // gets replaced.
            case 11: {
                Pair pair = (Pair) value;
                Object target = ((vi_2) pair.first).a;
                if (target != null) {
                    ThumbnailAdapter adapter = (ThumbnailAdapter) target;
                    List providers = (List) pair.second;

                    hl_2.a(providers, "drawableProviders");
                    // The adapter's own list is cleared and refilled in place rather than swapped,
                    // and notifyDataSetChanged then redraws every item because no finer change
                    // events are sent.
                    ArrayList list = adapter.drawableProviders;
                    list.clear();
                    list.addAll(providers);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Reached for any kind not listed above, including negative values and values above
            // 11.
            default:

                PdfLog.e("PSPDFKit.StaticThumbnailBar", (Throwable) value, "Failed to render thumbnail image!");
        }

    }
}
