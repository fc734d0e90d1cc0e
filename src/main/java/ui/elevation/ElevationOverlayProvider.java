/*
 * Tints surface-colored backgrounds by elevation. The constructor resolves theme flags and colors
 * once, falling back to disabled or transparent. compositeOverlay then blends the overlay color,
 * plus a faint accent, into colors whose opaque form equals the surface color.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import colors.ColorResolver;
import com.brivotor.android.getbusy.R;
import graphics.ColorMath;
import theming.AttributeResolver;

public final class ElevationOverlayProvider {

  /**
   * 127.5 / 25 = 5.1, which rounds to 5; this is used as the accent's alpha in compositeOverlay.
   */
  public static final int SURFACE_ALPHA_THRESHOLD = (int) Math.round(127.5 / 25);

  public final boolean enabled;
  public final int elevationOverlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayProvider(Context context) {
    this.enabled =
        AttributeResolver.resolveBoolean(
            context, R.attr.elevationOverlayEnabled, false);

    this.elevationOverlayColor =
        ColorResolver.resolveColorOrDefault(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);

    this.accentColor =
        ColorResolver.resolveColorOrDefault(
            context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
    this.surfaceColor = ColorResolver.resolveColorOrDefault(context, R.attr.colorSurface, Color.TRANSPARENT);
    // Display density turns elevation in pixels into the unit the log curve expects.
    float density =  context.getResources().getDisplayMetrics().density;
    this.density = density;
  }

  /**
   * Returns color unchanged unless overlays are enabled and the color, forced opaque, equals
   * surfaceColor.
   */
  public final int compositeOverlay(float elevation, int color) {
    if (enabled && ColorMath.withAlpha(color, 255) == surfaceColor) {
      float f = 0.0f;
      // Zero or negative density or elevation leaves the overlay fraction at 0.
      if (!(density <= 0.0f) && !(elevation <= 0.0f)) {

        // For elevation 8 and density 2: ln(1 + 4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 = 9.24, over
        // 100 gives 0.0924; capped at 1.
        f = Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
      }

      // Saves the input alpha so the result can get it back after blending is done on the opaque
      // color.
      int alpha = Color.alpha(color);

      int i2 = ColorResolver.layer(ColorMath.withAlpha(color, 255), f, elevationOverlayColor);
      // The accent is added only when some overlay was applied and an accent color is set.
      if (f > 0.0f && accentColor != Color.TRANSPARENT) {

        i2 = ColorMath.composite(ColorMath.withAlpha(accentColor, SURFACE_ALPHA_THRESHOLD), i2);
      }


      // Restores the caller's original alpha on the blended color.
      return ColorMath.withAlpha(i2, alpha);
    }
    return color;
  }
}
