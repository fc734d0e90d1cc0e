/*
 * Base for annotations described by several quadrilaterals held by the listener. setRects turns
 * each axis-aligned rectangle into a four-corner quadrilateral and hands the list to the listener.
 * getRects reads them back and takes the bounding box of each quadrilateral's four corners, so
 * skewed quadrilaterals come back as enclosing rectangles.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.GeometryUtils;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.Quadrilateral;

import java.util.ArrayList;
import java.util.List;

/**
 * Common abstract class for {@link TextMarkupAnnotation}s and other annotations that can be presented by multiple quadrilaterals.
 */
public abstract class QuadrilateralAnnotation extends Annotation {

    public QuadrilateralAnnotation(int objectType) {
        super(objectType);
    }

    /**
     * Returns all the rectangular regions, in PDF coordinates, for this annotation.
     */
    @NonNull
    public final ArrayList<RectF> getRects() {
        // The result has one rectangle per quadrilateral, in the same order; an empty list gives
        // an empty result.
        List<Quadrilateral> quads = listener.getQuadrilaterals();
        Preconditions.checkNotNull(quads, "quads");
        ArrayList<RectF> rects = new ArrayList<>(quads.size());
        for (Quadrilateral quad : quads) {
            Preconditions.checkNotNull(quad, "quad");
            // Top gets the largest y and bottom the smallest, matching PDF space where y grows
            // upward; corners (0,10), (50,10), (0,0), (50,0) give left 0, top 10, right 50, bottom
            // 0.
            rects.add(
                    new RectF(
                            GeometryUtils.min(quad.x1, quad.x2, quad.x3, quad.x4),
                            GeometryUtils.max(new float[]{quad.y1, quad.y2, quad.y3, quad.y4}),
                            GeometryUtils.max(new float[]{quad.x1, quad.x2, quad.x3, quad.x4}),
                            GeometryUtils.min(quad.y1, quad.y2, quad.y3, quad.y4)
                    ));
        }
        return rects;
    }

    /**
     * Sets the rectangular regions that this annotation presents.
     */
    public final void setRects(@NonNull List<RectF> rects) {
        Preconditions.checkNotNull(rects, "rects", "Annotation rectangles may not be null.");
        for (RectF rect : rects) {
            Preconditions.checkNotNull(rect, "rects", "Annotation rectangles may not contain a null element");
        }
        Preconditions.checkNotNull(rects, "rects");
        List<Quadrilateral> quads = new ArrayList<>(rects.size());
        for (RectF rect : rects) {
            Preconditions.checkNotNull(rect, "rect");
            // Corner order is top-left, top-right, bottom-left, bottom-right, and getRects reduces
            // these back through its min and max.
            quads.add(
                    new Quadrilateral(
                            rect.left, rect.top,
                            rect.right, rect.top,
                            rect.left, rect.bottom,
                            rect.right, rect.bottom));
        }
        listener.setQuadrilaterals(quads);
    }

    @Override
    public final boolean isDrawable() {
        // Final, so every subclass reports itself as not drawable.
        return false;
    }

    public QuadrilateralAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

}
