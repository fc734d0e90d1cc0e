/*
 * Aligned hinter that passes alignment constant 2 for both axes; the edge or center this selects
 * follows from PageSizes.ordinal.
 */
package app.hinter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;

/**
 * Drawable centered at the bounds of the annotation.
 */
public final class CenteredHinterDrawable extends AlignedHinterDrawable {
  public CenteredHinterDrawable(@NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull final HinterStyle style) {
    super(drawable, annotation, style, 2, 2);
  }
}
