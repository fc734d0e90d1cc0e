// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// a_2 is told when a property of an annotation changes (property key, old value, new value).
package com.pspdfkit.internal;

public class n1_2 {
    public interface a_2 {
        void a(int property, Object oldValue, Object newValue);
    }
}
