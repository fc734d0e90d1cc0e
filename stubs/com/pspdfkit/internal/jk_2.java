// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a holder of document
// view listeners, under the shortened name the app's R8-merged dispatchers use, with only the
// members their cases call. c_2 is told about the document view once it exists.
package com.pspdfkit.internal;

import com.pspdfkit.internal.views.document.DocumentView;

public class jk_2 {
    public interface c_2 {
        void a(DocumentView documentView);
    }
}
