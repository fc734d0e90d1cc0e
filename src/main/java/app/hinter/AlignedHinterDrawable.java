/*
 * Places a hinter icon at one of nine anchor points on an annotation's bounding box. The point is
 * chosen by a horizontal and a vertical alignment constant fixed at construction. Each
 * updateTransformation call reads the current box, picks an x and a y from it, passes pdfPoint and
 * the matrix to mr_2.a, and centers drawableBounds on the resulting screenPoint. Property changes
 * with id 9 re-run updatePosition until detach removes the listener.
 */
package app.hinter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import alignment.VerticalAlignment;

import annotations.Annotation;

import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.qi_2;

import util.PageSizes;

/**
 * AlignedHinterDrawable supports changing horizontal and vertical alignment of the reference point
 * within the annotation bounds.
 */
public class AlignedHinterDrawable extends HinterDrawable implements qi_2 {
    /**
     * Both constants go through PageSizes.ordinal. Only ordinals 0, 1 and 2 are accepted, meaning
     * left, center and right, or top, center and bottom. Any other ordinal makes
     * updateTransformation throw IllegalStateException.
     */
    public final int horizontalAlignment;
    public final int verticalAlignment;

    /**
     * Create AlignedHinterDrawable for provided {@link Drawable} with custom alignment.
     *
     * @param horizontalAlignment selects the left edge, the center or the right edge of the bounds.
     * @param verticalAlignment   selects the top edge, the center or the bottom edge of the bounds.
     */
    public AlignedHinterDrawable(
            @NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull final HinterStyle style,
           final int horizontalAlignment, final int verticalAlignment) {
        super(drawable, annotation, style);

        // Both alignments are stored before the listener is added and updatePosition runs, so
        // neither step can see the default zero values.
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        annotation.internal.addOnAnnotationPropertyChangeListener(this);

        updatePosition();
    }

    @Override
    public final void updateTransformation(@NonNull Matrix matrix) {
        super.updateTransformation(matrix);
        // pdfBounds and pdfPoint are filled in place on every call, so whatever they held before
        // is overwritten.
        final RectF bounds = pdfBounds;
        annotation.getBoundingBox(bounds);
        final PointF anchor = pdfPoint;

        // For bounds left 10, right 50, top 100, bottom 60, horizontal ordinal 1 gives anchorX 30.
        // Vertical ordinal 2 gives anchorY 60.
        int i = PageSizes.ordinal(horizontalAlignment);
        float anchorX;
        if (i == 0) {
            anchorX = bounds.left;
        } else if (i == 1) {
            anchorX = bounds.centerX();
        } else if (i == 2) {
            anchorX = bounds.right;
        } else {
            throw new IllegalStateException("Unhandled alignment constant: " + PromptRelationItem.name(horizontalAlignment));
        }

        int j = PageSizes.ordinal(verticalAlignment);
        float anchorY;
        if (j == 0) {
            anchorY = bounds.top;
        } else if (j == 1) {
            anchorY = bounds.centerY();
        } else if (j == 2) {
            anchorY = bounds.bottom;
        } else {
            throw new IllegalStateException("Unhandled alignment constant: " + VerticalAlignment.name(verticalAlignment));
        }
        anchor.set(anchorX, anchorY);

        mr_2.a(pdfPoint, screenPoint, matrix);
        // With halfWidth 12 and halfHeight 8 around screenPoint (100, 40), the box spans 88..112
        // by 32..48. round then writes the nearest integers into drawableBounds.
        screenBounds.top = screenPoint.y - halfHeight;
        screenBounds.bottom = screenPoint.y + halfHeight;
        screenBounds.left = screenPoint.x - halfWidth;
        screenBounds.right = screenPoint.x + halfWidth;
        screenBounds.round(drawableBounds);
    }

    @Override
    public final void detach() {
        // Until this is called, the hinter keeps receiving property changes for its annotation
        // even after it is dropped.
        annotation.internal.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void onAnnotationPropertyChange(@NonNull Annotation annotation, int propertyName, Object oldValue, Object newValue) {
        if (propertyName == 9) {
            updatePosition();
        }
    }
}
