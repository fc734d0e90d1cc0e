/*
 * Text highlight annotation. The new-annotation constructor stores the given rectangles as
 * quadrilaterals through setRects, and the handle constructor wraps an existing annotation.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;

import java.util.List;

/**
 * Annotation that highlights text.
 */
public final class HighlightAnnotation extends TextMarkupAnnotation {

    @SuppressWarnings("ConstantConditions")
    public HighlightAnnotation(int objectType, @NonNull List<RectF> rects) {
        super(objectType);
        // setRects rejects a null list or a null element.
        setRects(rects);
    }

    public HighlightAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }
}
