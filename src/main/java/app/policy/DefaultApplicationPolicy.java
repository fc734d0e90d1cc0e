package app.policy;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.utils.PdfLog;

/**
 * DefaultApplicationPolicy is an example implementation of a policy.
 * It basically allows all implemented actions.
 */
public final class DefaultApplicationPolicy extends ApplicationPolicy {
  /**
   * Only the two shown events return true; any other constant, including one added to PolicyEvent
   * later, falls through to the logged refusal.
   */
  @Override
  public final boolean isAllowed(@NonNull PolicyEvent event) {
    hl_2.a(event, "event");
    switch (event) {
      case TEXT_COPY_PASTE:
      case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
        return true;
      default:
        PdfLog.e(
            "DefaultApplicationPolicy",
            "event %s not included in current policy: %s",
            event,
            DefaultApplicationPolicy.class.getSimpleName()
        );
        return false; // safe default
    }
  }
}
