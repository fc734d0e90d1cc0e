// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the outline list, under
// the shortened name the app's R8-merged dispatchers use. a_2 is a listener of it.
package com.pspdfkit.internal;

public class oe_2 {
    public interface a_2 {
        /** Handed an outline page (app/connectiondetail/MultiActionListener, app/callbacks/CallbackAdapter). */
        default void accept(Object outlinePage) {
        }
    }
}
