package app.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;
import annotations.AnnotationType;

/**
 * Drawable positioned at the annotation bounds; its vertical alignment depends on whether the
 * annotation is a {@link AnnotationType#CIRCLE} or a {@link AnnotationType#SQUARE}.
 */
public final class EdgeHinterDrawable extends AlignedHinterDrawable {
  public EdgeHinterDrawable(@NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull final HinterStyle style) {
    // Horizontal alignment is 1 for both; circles use vertical 2 and squares vertical 3.
    super(drawable, annotation, style, 1, annotation.getType() == AnnotationType.CIRCLE ? 2 : 3);
  }
}
