// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the listener of an
// outline item, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package com.pspdfkit.internal;

public interface c7_2 {
    void a(io.b_2 model);
}
