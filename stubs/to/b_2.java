// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a request that waits
// for the document view, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package to;

import com.pspdfkit.internal.views.document.DocumentView;

public class b_2 {
    public DocumentView view;
}
