/*
 * Strike-out text markup annotation, built from a page index plus a List of RectF passed to
 * setRects, or wrapped around a native object; reports type STRIKEOUT.
 */
package annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.n1_2;

import java.util.List;

/**
 * A strike out annotation used to mark text as deleted.
 */
public final class StrikeOutAnnotation extends TextMarkupAnnotation {

    public StrikeOutAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.setRects(rects);
    }

    public StrikeOutAnnotation(n1_2 nativeAnnotation, boolean isInternal) {
        super(nativeAnnotation, isInternal);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.STRIKEOUT;
    }
}
