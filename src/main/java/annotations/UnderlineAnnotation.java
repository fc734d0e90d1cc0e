package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;

import java.util.List;

/**
 * Annotation that underlines text and shows in the pdf document as a line below that text.
 */
public final class UnderlineAnnotation extends TextMarkupAnnotation {

    /**
     * The rects are checked for null inside setRects, which throws on a null list or a null
     * element.
     */
    @SuppressWarnings("ConstantConditions")
    public UnderlineAnnotation(int objectType, @NonNull List<RectF> rects) {
        super(objectType);
        // Rects are set only after the superclass constructor has run, because setRects writes
        // through the listener.
        setRects(rects);
    }

    public UnderlineAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.UNDERLINE;
    }
}
