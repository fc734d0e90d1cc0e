/*
 * Open polyline annotation that holds its vertex lists under property 103. Unlike the polygon, it
 * keeps the inherited line end types. Copies are built from the listener's annotation properties
 * and prepared by the copy's listener.
 */
package annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.Preconditions;

import java.util.ArrayList;

import util.Pair;

/**
 * Open polygon annotation visible in the pdf document.
 */
public final class PolylineAnnotation extends LineAnnotation {

    public PolylineAnnotation(int objectType, @NonNull ArrayList<ArrayList<PointF>> points) {
        super(objectType);
        Preconditions.checkNotNull(points, "points");
        // Only the outer list is checked for null before storing.
        this.properties.set(103, points);
    }

    public PolylineAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.POLYLINE;
    }

    @NonNull
    @Override
    public final Annotation copy() {
        Annotation copiedAnnotation = new PolylineAnnotation(new AnnotationHandle(listener.getAnnotation().properties), true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    @NonNull
    @Override
    public final Pair<LineEndType, LineEndType> getLineEndTypes() {
        // Plain override that returns the stored line ends, unlike the polygon, which forces NONE.
        return super.getLineEndTypes();
    }
}
