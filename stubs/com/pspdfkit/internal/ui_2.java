// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a page listener of the
// document view, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package com.pspdfkit.internal;

public interface ui_2 {
    void a(int page);
}
