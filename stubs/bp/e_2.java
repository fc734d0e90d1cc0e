// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged dispatcher app/dispatch/CallbackDispatcher uses, with only the members its case calls.
// A request that waits for the document view.
package bp;

import com.pspdfkit.internal.views.document.DocumentView;

public final class e_2 {
    private e_2() {
    }

    public static class b_2 {
        public DocumentView view;
    }
}
