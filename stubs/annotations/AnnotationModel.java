// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// The annotation's property listeners, told of every change.
package annotations;

import com.pspdfkit.internal.qi_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnnotationModel {
    public final List<qi_2> propertyListeners = new CopyOnWriteArrayList<>();
}
