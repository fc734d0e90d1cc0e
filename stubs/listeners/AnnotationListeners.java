// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// Listeners of the document view's annotations (editing mode changes, selection).
package listeners;

public final class AnnotationListeners {
    public interface ModeChangeListener {
    }

    public interface SelectionListener {
    }
}
