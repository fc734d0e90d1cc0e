// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the thumbnail bar,
// under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses,
// with only the members its case calls.
package com.pspdfkit.ui;

public class PdfThumbnailBar {
    public static int e;
}
