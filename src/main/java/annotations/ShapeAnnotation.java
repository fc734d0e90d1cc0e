/*
 * Base for shape annotations, supplying three defaults. Custom data is reported when the property
 * store holds a UnitConversion under its key. updateBounds only passes both rectangles and their
 * names to hl_2.a. The minimum size is twice the ho_2.a value on each side, floored at
 * Annotation.MIN_SIZE.
 */
package annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ho_2;
import com.pspdfkit.internal.n1_2;
import com.pspdfkit.utils.Size;

import app.measurement2.UnitConversion;

/**
 * Base class for shape annotations such as squares and lines.
 */
public abstract class ShapeAnnotation extends Annotation implements AnnotationMarker {

    /**
     * Constructs a new shape annotation.
     *
     * @param pageIndex The index of the page.
     */
    public ShapeAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public ShapeAnnotation(n1_2 nativeAnnotation, boolean deleted) {
        super(nativeAnnotation, deleted);
    }

    @Override
    public final boolean hasCustomData() {
        return this.properties.get(11002, UnitConversion.class) != null;
    }

    @Override
    public void updateBounds(RectF newBoundingBox, RectF oldBoundingBox) {
        // LineAnnotation calls this first in its own updateBounds, so these checks run before its
        // matrix work.
        hl_2.a(newBoundingBox, "newBoundingBox");
        hl_2.a(oldBoundingBox, "oldBoundingBox");
    }

    @Override
    public Size getMinSize() {
        float borderWidth = ho_2.a(this);
        // Example: ho_2.a returning 4 gives a padding of 8, which only replaces MIN_SIZE on an
        // axis where MIN_SIZE is below 8.
        float padding = 2.0f * borderWidth;
        return new Size(Math.max(Annotation.MIN_SIZE.width, padding), Math.max(Annotation.MIN_SIZE.height, padding));
    }
}
