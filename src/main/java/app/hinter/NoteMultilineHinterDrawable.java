/*
 * Positions a hinter on the first vertex of an ink, polyline or polygon annotation. updatePosition
 * picks that vertex and then calls the base updatePosition. updateTransformation passes pdfPoint,
 * screenPoint and currentMatrix to mr_2.a and sizes drawableBounds around screenPoint. Property
 * changes with id 100 or 103 re-run updatePosition until detach removes the listener.
 */
package app.hinter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import annotations.Annotation;
import annotations.AnnotationType;
import annotations.InkAnnotation;
import annotations.PolygonAnnotation;
import annotations.PolylineAnnotation;

import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.qi_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders {@link InkAnnotation}, {@link PolylineAnnotation} and {@link PolygonAnnotation} custom note hinter.
 */
public final class NoteMultilineHinterDrawable extends HinterDrawable implements qi_2 {

  public NoteMultilineHinterDrawable(@NonNull final Drawable drawable, @NonNull final Annotation annotation, @NonNull final HinterStyle style) {
    super(drawable, annotation, style);

    annotation.internal.addOnAnnotationPropertyChangeListener(this);
    updatePosition();
  }

  @Override
  public final void updateTransformation(@NonNull Matrix matrix) {
    super.updateTransformation(matrix);
    mr_2.a(pdfPoint, screenPoint, currentMatrix);
    // The icon is centered on the point.
    drawableBounds.left = (int) (screenPoint.x - halfWidth);
    drawableBounds.top = (int) (screenPoint.y - halfHeight);
    drawableBounds.right = drawableBounds.left + width;
    drawableBounds.bottom = drawableBounds.top + height;
  }

  @Override
  public final void detach() {
    annotation.internal.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void onAnnotationPropertyChange(@NonNull Annotation annotation, int propertyName, Object oldValue, Object newValue) {
    if (propertyName == 100 || propertyName == 103) {
      updatePosition();
    }
  }

  @Override
  public final void updatePosition() {
    final Annotation annotation = this.annotation;

    if (annotation.getType() == AnnotationType.INK) {
      final List<List<PointF>> inkAnnotationPoints = ((InkAnnotation) annotation).getLines();
      // An ink annotation with no lines is handled as one empty line.
      final List<PointF> firstInkLine = inkAnnotationPoints.size() > 0 ? inkAnnotationPoints.get(0) : new ArrayList<>();
      // We only set first element as the default location.
      if (!firstInkLine.isEmpty()) {
        // pdfPoint is replaced by the point object from the list rather than set in place. If the
        // list is empty, pdfPoint keeps its previous value.
        pdfPoint = firstInkLine.get(0);
      }
    } else if (annotation.getType() == AnnotationType.POLYLINE) {
      final List<PointF> points = ((PolylineAnnotation) annotation).getPoints();
      if (!points.isEmpty()) {
        pdfPoint = points.get(0);
      }
    } else if (annotation.getType() == AnnotationType.POLYGON) {
      final List<PointF> points = ((PolygonAnnotation) annotation).getPoints();
      if (!points.isEmpty()) {
        pdfPoint = points.get(0);
      }
    } else {
      // Any other annotation type fails here before the base updatePosition is reached.
      throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
    }

    super.updatePosition();
  }
}
