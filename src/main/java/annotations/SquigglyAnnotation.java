/*
 * Squiggly text markup annotation, built from a page index plus rectangles passed to setRects, or
 * wrapped around a native object; reports type SQUIGGLY.
 */
package annotations;

import com.pspdfkit.internal.n1_2;

import java.util.ArrayList;

/**
 * A squiggly underline annotation used to indicate portions of text.
 */
public final class SquigglyAnnotation extends TextMarkupAnnotation {

    public SquigglyAnnotation(int pageIndex, ArrayList rects) {
        super(pageIndex);
        this.setRects(rects);
    }

    public SquigglyAnnotation(n1_2 nativeAnnotation, boolean isInternal) {
        super(nativeAnnotation, isInternal);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.SQUIGGLY;
    }
}
