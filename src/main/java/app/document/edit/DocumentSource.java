/*
 * Describes one page of a PDF reached by Uri, together with the matrix for placing it. It turns
 * the Uri into a native data descriptor for the processing steps.
 */
package app.document.edit;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.j9_2;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.w5_2;

public final class DocumentSource {
    public final Matrix matrix;
    public final int pageIndex;
    public final Uri pdfFile;
    public final Context context;

    public DocumentSource(Context context, Uri pdfFile, int pageIndex, Matrix matrix) {
        hl_2.a(context, "context");
        hl_2.a(pdfFile, "pdfFile");
        hl_2.a(matrix, "matrix");
        this.context = context;
        this.pdfFile = pdfFile;
        this.pageIndex = pageIndex;
        this.matrix = matrix;
    }

    /**
     * When j9_2.b returns a string for the Uri, the descriptor is built from that string.
     * Otherwise it reads through a content resolver provider, and a null Uri yields a descriptor
     * with no source.
     */
    public final NativeDataDescriptor toDataDescriptor() {

        Uri uri = this.pdfFile;
        if (uri == null) {
            return w5_2.createNativeDataDescriptor(null, null);
        }
        String b = j9_2.b(this.context, uri);
        if (b != null) {
            return new NativeDataDescriptor(b, null, null, null, null);
        }
        return w5_2.createNativeDataDescriptor(new ContentResolverDataProvider(uri), null);
    }
}
