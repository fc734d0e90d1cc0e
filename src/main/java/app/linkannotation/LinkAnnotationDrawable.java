package app.linkannotation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import annotations.LinkAnnotation;

import com.pspdfkit.internal.hl_2;

import drawables.BaseDrawable;

/**
 * Showing a link annotation on page view.
 */
public final class LinkAnnotationDrawable extends BaseDrawable {

  /**
   * DARKEN keeps the darker of highlight and page per channel, so page text under a link stays
   * readable.
   */
  private static final PorterDuffXfermode DARKEN_XFER = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
  /**
   * These paints are static and shared by every instance, so the fade animation changes the alpha
   * for all link highlights at once.
   */
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final RectF sharedRect = new RectF();

  static {
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setXfermode(DARKEN_XFER);
    fillPaint.setAlpha(120);

    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setXfermode(DARKEN_XFER);
    strokePaint.setAlpha(120);
  }

  public LinkAnnotationDrawable(final LinkAnnotation linkAnnotation) {
    hl_2.a(linkAnnotation, "linkAnnotation");

    this.annotationBounds = new RectF();
    this.pendingAnimation = true;
    this.linkAnnotation = linkAnnotation;
  }

  @Override public void transform(final Matrix matrix) {
    hl_2.a(matrix, "matrix");

    super.transform(matrix);

    // Resets the radius before it is recomputed, so the max below starts from the minimum and not
    // from the previous transform's value.
    this.cornerRadius = minCornerRadius;

    // Map the annotation bounds to the effective output (view in this case) coordinate space.
    final RectF annotationBounds = new RectF();
    annotationBounds.set(linkAnnotation.getBoundingBox(null));
    // Widens the box horizontally by inset but shrinks it vertically by the same amount.
    annotationBounds.inset(-inset, inset);

    this.annotationBounds.set(annotationBounds);
    matrix.mapRect(this.annotationBounds);

    // Update corner radius acording to height.
    this.cornerRadius = Math.max(cornerRadius, Math.max(minCornerRadius, Math.min(this.annotationBounds.height() * heightRatio, maxCornerRadius)));

    // Left and top are truncated and right and bottom rounded up, so the integer drawable bounds
    // always cover the float rectangle.
    final int left = (int)this.annotationBounds.left;
    final int top = (int)this.annotationBounds.top;
    final int right = (int)Math.ceil(this.annotationBounds.right);
    final int bottom = (int)Math.ceil(this.annotationBounds.bottom);
    getBounds().set(left, top, right, bottom);
  }

  @Override
  public void draw(final Canvas canvas) {

    // The first draw starts a short pulse followed by a fade out of the highlight.
    if (pendingAnimation) {
      pendingAnimation = false;

      // Grows the rectangle out to pulseWidth and, with REVERSE and one repeat, back to zero, 300
      // ms in total.
      final ValueAnimator pulseAnimation = ValueAnimator.ofFloat(0, pulseWidth);
      pulseAnimation.addUpdateListener(animation -> {
        insetAmount = (float) animation.getAnimatedValue();
        invalidateSelf();
      });
      pulseAnimation.setDuration(150);
      pulseAnimation.setInterpolator(new DecelerateInterpolator());
      pulseAnimation.setRepeatMode(ValueAnimator.REVERSE);
      pulseAnimation.setRepeatCount(1);

      // Restores the shared paints' starting alpha, so a drawable shown after a finished fade is
      // visible again, then fades from it.
      fillPaint.setAlpha(120);
      strokePaint.setAlpha(120);
      final ValueAnimator opacityAnimation = ValueAnimator.ofInt(fillPaint.getAlpha(), 0);
      opacityAnimation.addUpdateListener(animation -> {
        final int alpha = (int) animation.getAnimatedValue();
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
      });
      opacityAnimation.setDuration(1500);
      opacityAnimation.setInterpolator(new AccelerateInterpolator());

      final AnimatorSet animatorSet = new AnimatorSet();
      // The fade starts only after the pulse has fully reversed, about 1.8 s overall.
      animatorSet.playSequentially(pulseAnimation, opacityAnimation);
      animatorSet.start();

      // Requests a redraw so the first animation frame is rendered without waiting for another
      // invalidation.
      invalidateSelf();
    }

    // Works on a shared scratch rect so annotationBounds keeps the unpulsed bounds; this assumes
    // draws happen on one thread.
    sharedRect.set(annotationBounds);
    if (insetAmount != 0) {
      sharedRect.inset(-insetAmount, -insetAmount);
    }

    // Draw the highlight fill and its outline.
    canvas.drawRoundRect(sharedRect, cornerRadius, cornerRadius, fillPaint);
    canvas.drawRoundRect(sharedRect, cornerRadius, cornerRadius, strokePaint);
  }

  /**
   * Alpha is driven by the highlight animation, so an external alpha is ignored.
   */
  @Override
  public void setAlpha(final int alpha) {
    // No-op.
  }

  @Override
  public void setColorFilter(final ColorFilter cf) {
    // No-op.
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public float insetAmount;
  public float cornerRadius;

  public final LinkAnnotation linkAnnotation;

  public int inset;
  public int minCornerRadius;
  public int maxCornerRadius;
  public float heightRatio;
  public int pulseWidth;

  // Link annotation bounds mapped to view coordinates.
  public final RectF annotationBounds;

  // Set until the first draw, which starts the highlight animation.
  public boolean pendingAnimation;
}
