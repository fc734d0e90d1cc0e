/*
 * Anchors a hinter at the middle of the right edge of an annotation's bounding box, shifted right
 * by the style's text markup padding. updatePosition computes that point in page coordinates, and
 * updateTransformation places the drawable around it after mr_2.a. Property id 9 triggers a new
 * position until detach.
 */
package app.hinter;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;

import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.qi_2;

/**
 * Renders custom note hinter next to the right edge of the annotation bounds, vertically centered,
 * shifted by the text markup padding.
 */
public final class PointHinterDrawable extends HinterDrawable implements qi_2 {

  public final int padding;

  public PointHinterDrawable(@NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull final HinterStyle style) {
    super(drawable, annotation, style);
    padding = style.textMarkupPadding;

    annotation.internal.addOnAnnotationPropertyChangeListener(this);
    updatePosition();
  }

  @Override
  public final void updateTransformation(@NonNull Matrix matrix) {
    super.updateTransformation(matrix);
    // Calculate post-matrix point for drawable update.
    mr_2.a(pdfPoint, screenPoint, matrix);
    // The padding is added after mr_2.a, directly to screenPoint, so it never passes through the
    // matrix.
    screenPoint.x += padding;
    screenBounds.top = screenPoint.y - halfHeight;
    screenBounds.bottom = screenPoint.y + halfHeight;
    screenBounds.left = screenPoint.x - halfWidth;
    screenBounds.right = screenPoint.x + halfWidth;
    screenBounds.round(drawableBounds);
  }

  @Override
  public final void detach() {
    annotation.internal.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void onAnnotationPropertyChange(@NonNull Annotation annotation, int propertyName, Object oldValue, Object newValue) {
    if (propertyName == 9) {
      updatePosition();
    }
  }

  @Override
  public final void updatePosition() {
    final RectF bounds = pdfBounds;
    annotation.getBoundingBox(bounds);

    // The y is the midpoint of top and bottom: top 200 and bottom 100 give 200 - 50 = 150, with x
    // at the right edge.
    pdfPoint.set(bounds.right, bounds.top - (bounds.top - bounds.bottom) * 0.5f);

    super.updatePosition();
  }
}
