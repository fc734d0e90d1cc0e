/*
 * Aligned hinter for stamps, passing horizontal constant 3 and vertical constant 2; the anchor
 * they select follows from PageSizes.ordinal.
 */
package app.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;

/**
 * Hinter drawable used for stamp annotations.
 */
public final class StampHinterDrawable extends AlignedHinterDrawable {
  public StampHinterDrawable(@NonNull final Drawable drawable,
                      @NonNull final Annotation annotation, @NonNull final HinterStyle style) {
    super(drawable, annotation, style, 3, 2);
  }
}
