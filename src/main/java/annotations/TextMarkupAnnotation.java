package annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.n1_2;

/**
 * Base class for text markup annotations such as squiggly and strike-out.
 */
public abstract class TextMarkupAnnotation extends QuadrilateralAnnotation {

    /**
     * Constructs a new text markup annotation.
     *
     * @param pageIndex The index of the page.
     */
    public TextMarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public TextMarkupAnnotation(n1_2 nativeAnnotation, boolean deleted) {
        super(nativeAnnotation, deleted);
    }

    @Override
    public final void updateBounds(RectF newBoundingBox, RectF oldBoundingBox) {
        // Bounds changes are ignored for text markup annotations
    }
}
