// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// b_2 is called once the print job is finished.
package com.pspdfkit.internal;

public class ml_2 {
    public interface b_2 {
        void a();
    }
}
