// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a sharing option of the
// share dialog, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls. b_2 is told about an
// accepted option.
package com.pspdfkit.internal;

public class x7_2 {
    public interface b_2 {
        void a(x7_2 option);
    }
}
