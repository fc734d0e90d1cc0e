/*
 * Square annotation, created from a page index and a rectangle or wrapped around an existing
 * native object. It renders as the four corners of its bounding box. copy() builds a fresh native
 * object from the current native owner's properties, passes true as the second constructor flag
 * and calls prepareForCopy on it before returning.
 */
package annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.internal.eg_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.n1_2;
import com.pspdfkit.internal.yf;
import com.pspdfkit.internal.zf_2;

import java.util.Arrays;

/**
 * A square annotation.
 */
public final class SquareAnnotation extends ShapeAnnotation {

    public SquareAnnotation(int pageIndex, RectF boundingBox) {
        super(pageIndex);
        hl_2.a(boundingBox, "rect");
        // The rectangle goes through hl_2.a before it is stored.
        this.properties.set(9, boundingBox);
    }

    /**
     * Wraps an existing native annotation; also used when copying.
     */
    public SquareAnnotation(n1_2 nativeAnnotation, boolean isInternal) {
        super(nativeAnnotation, isInternal);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUARE;
    }

    @Override
    public final Annotation copy() {
        Annotation copied = new SquareAnnotation(new n1_2(this.nativeAnnotation.owner.properties), true);
        copied.nativeAnnotation.prepareForCopy();
        return copied;
    }

    @Override
    public final zf_2 createRenderObject(eg_2 canvasContext) {
        RectF boundingBox = getBoundingBox(null);
        // Corners run top-left, top-right, bottom-right, bottom-left, so consecutive points trace
        // the outline in order.
        return yf.a(canvasContext, Arrays.asList(
                new PointF(boundingBox.left, boundingBox.top),
                new PointF(boundingBox.right, boundingBox.top),
                new PointF(boundingBox.right, boundingBox.bottom),
                new PointF(boundingBox.left, boundingBox.bottom)
        ));
    }
}
