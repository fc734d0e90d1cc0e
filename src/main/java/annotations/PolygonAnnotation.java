/*
 * Closed polygon annotation that stores its vertex lists under property 103 and copies itself from
 * its listener's annotation properties. It maps a NONE border style to SOLID both when setting and
 * when reading, so callers never see NONE. It reports NONE for both line ends whatever the stored
 * values are.
 */
package annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.Preconditions;

import java.util.ArrayList;

import util.Pair;

/**
 * Closed polygon annotation visible in the pdf document.
 */
public final class PolygonAnnotation extends LineAnnotation {

    public PolygonAnnotation(int objectType, @NonNull ArrayList<ArrayList<PointF>> points) {
        super(objectType);
        Preconditions.checkNotNull(points, "points");
        // Only the outer list is checked for null; vertex counts are not checked.
        this.properties.set(103, points);
    }

    public PolygonAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.POLYGON;
    }

    @NonNull
    @Override
    public final Annotation copy() {
        Annotation copiedAnnotation = new PolygonAnnotation(new AnnotationHandle(listener.getAnnotation().properties), true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    @Override
    public final void setBorderStyle(@NonNull BorderStyle borderStyle) {
        // Example: setBorderStyle(NONE) stores SOLID, so a later getBorderStyle returns SOLID.
        if (borderStyle == BorderStyle.NONE) {
            // NONE is stored as SOLID for polygons.
            super.setBorderStyle(BorderStyle.SOLID);
        } else {
            super.setBorderStyle(borderStyle);
        }
    }

    @NonNull
    @Override
    public final Pair<LineEndType, LineEndType> getLineEndTypes() {
        // Polygons always report no line ends.
        return new Pair<>(LineEndType.NONE, LineEndType.NONE);
    }

    @NonNull
    @Override
    public final BorderStyle getBorderStyle() {
        // NONE is reported as SOLID for polygons.
        @NonNull BorderStyle border = super.getBorderStyle();
        // Mapping on read as well covers NONE values that reach the stored style without passing
        // through the setter above.
        return (border == BorderStyle.NONE) ? BorderStyle.SOLID : border;
    }
}
