/*
 * Defines the circle shape annotation, built either from a rectangle stored as property 9 or from
 * an existing handle, and draws its appearance as a circle sized to the current bounds.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.AppearanceContext;
import com.pspdfkit.internal.AppearanceStream;
import com.pspdfkit.internal.AppearanceStreams;
import com.pspdfkit.internal.Preconditions;

/**
 * Circular annotation visible in the pdf document.
 */
public final class CircleAnnotation extends ShapeAnnotation {
    public CircleAnnotation(int objectType, @NonNull RectF rect) {
        super(objectType);
        Preconditions.checkNotNull(rect, "rect");
        // Property 9 holds the annotation rectangle.
        properties.set(9, rect);
    }

    public CircleAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final Annotation copy() {
        // prepareForCopy runs on the new copy's listener, not on this annotation's listener.
        Annotation copiedAnnotation = new CircleAnnotation(properties, true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    @NonNull
    @Override
    public final AppearanceStream createAppearanceStream(@NonNull AppearanceContext appearanceContext) {
        // Only the width and height of the bounds are passed on, so the circle stream receives no
        // position.
        final RectF bounds = getBounds(null);
        return AppearanceStreams.createCircle(appearanceContext, bounds.width(), bounds.height());
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.CIRCLE;
    }
}
