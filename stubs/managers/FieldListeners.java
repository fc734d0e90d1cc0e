// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// Listeners of form-field selection.
package managers;

public final class FieldListeners {
    public interface OnSelect {
    }
}
