// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: more requests that wait
// for the document view, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package bp;

import com.pspdfkit.internal.views.document.DocumentView;

public final class c_2 {
    private c_2() {
    }

    public static class b_2 {
        public DocumentView view;
    }

    public static class e_2 {
        public DocumentView view;
    }

    public static class a_2 {
        public DocumentView view;
    }

    public static class d_2 {
        public DocumentView view;
    }
}
