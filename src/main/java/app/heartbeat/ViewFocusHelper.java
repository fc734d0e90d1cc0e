package app.heartbeat;

import android.view.View;

/**
 * Helper for configuring how Views respond to focusing.
 */
public final class ViewFocusHelper {

  /** Disables any default visual focus highlight on this View. */
  public static void disableDefaultFocusHighlight(View view) {
    // setDefaultFocusHighlightEnabled exists only from Android API level 26.
    view.setDefaultFocusHighlightEnabled(false);
  }

}
