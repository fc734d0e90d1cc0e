// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// Listeners of the document's content (annotation selection, editing mode, content changes).
package managers;

public final class ContentListeners {
    public interface OnSelect {
    }

    public interface OnModeChange {
    }

    public interface OnChange {
    }
}
