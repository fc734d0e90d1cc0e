// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the outline list, under
// the shortened name the app's R8-merged dispatchers use. a_2 is a listener of it; the app's
// dispatchers call none of its members.
package com.pspdfkit.internal;

public class oe_2 {
    public interface a_2 {
    }
}
