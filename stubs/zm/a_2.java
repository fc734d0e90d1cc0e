// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged dispatcher app/dispatch/CallbackDispatcher uses, with only the members its case calls.
// A request that waits for the document view.
package zm;

import com.pspdfkit.internal.views.document.DocumentView;

public class a_2 {
    public DocumentView view;
}
