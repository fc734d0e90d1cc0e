package annotations;

import app.signature.SignatureCollector;
import app.signature.SignatureSignerDialog;
import com.pspdfkit.internal.p1_2;
import functions.Consumer;
import signing.PromptRelationItem;

import java.util.List;

/**
 * A consumer that runs one of several handlers on the value it receives,
 * chosen by {@code kind}.
 */
public final class DispatchConsumer implements Consumer {

    // Selects the handler: 0 = annotation handler, 1 = loaded items handler,
    // anything else = signing error handler.
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            // Value and target are cast without checks, so a kind paired with the wrong objects
            // throws ClassCastException.
            case 0:
                // Passes the owning annotation to its page's annotation provider
                Annotation annotation = (Annotation) value;
                // The received value is not used; the annotation passed on is the listener's
                // owner.
                Annotation splitItem = ((Annotation.AnnotationOwnerListener) target).owner;
                ((p1_2) splitItem.page.getAnnotationProvider()).k(splitItem);
                break;
            case 1:
                // Delivers loaded items to the listener
                final List items = (List) value;
                final SignatureCollector collector = (SignatureCollector) target;
                collector.listener.onItemsLoaded(items);
                break;
            default:
                // Handles signing error
                final Throwable throwable = (Throwable) value;
                SignatureSignerDialog dialog = (SignatureSignerDialog) target;
                // The dialog is dismissed before the listener is told, even when no listener is
                // set.
                dialog.dismiss();
                PromptRelationItem listener = dialog.signingListener;
                // The signing listener is optional; when absent the error is dropped after
                // dismissal.
                if (listener != null) {
                    listener.onDocumentSigningError(throwable);
                }
                break;
        }
    }
}
