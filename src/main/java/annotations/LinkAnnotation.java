package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.AnnotationHandle;

import actions.PdfAction;

/**
 * Annotation representing an invisible rectangular area in the pdf document where {@code PdfAction}s can be interactively invoked.
 */
public class LinkAnnotation extends Annotation {

    public LinkAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    /**
     * Used by subclasses creating a new annotation, such as WidgetAnnotation.
     */
    public LinkAnnotation(int objectType) {
        super(objectType);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.LINK;
    }

    /**
     * Declared final so subclasses cannot alter rotation handling.
     */
    @Override
    public final void setRotation(int rotation) {
        super.setRotation(rotation);
    }

    /**
     * Retrieves the current action associated with this {@code LinkAnnotation}.
     */
    @Nullable
    public final PdfAction getAction() {
        return listener.getAction();
    }

    /**
     * Intentionally empty: link areas keep their content on resize.
     */
    @Override
    public final void scaleContent(@NonNull RectF oldSize, @NonNull RectF newSize) {}
}
