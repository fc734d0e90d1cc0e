// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged dispatcher app/dispatch/CallbackDispatcher uses, with only the members its case calls.
// An annotation's property holder; a is the list of its property listeners.
package bm;

import annotations.AnnotationModel;
import com.pspdfkit.internal.qi_2;

import java.util.List;

public class c_2 extends AnnotationModel {
    public final List<qi_2> a = propertyListeners;
}
