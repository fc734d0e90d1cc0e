package app.policy;

import androidx.annotation.NonNull;

/**
 * ApplicationPolicy controls several restrictions imposed upon the user.
 * <p>
 * Depending on the final solution, not every event type might be under currently active policy.
 */
public abstract class ApplicationPolicy {

  /**
   * Possible events which might be a subject to a policy decision on whether they're allowed
   * or disallowed.
   */
  public enum PolicyEvent {
    /**
     * Allows or disallows copy & paste of the text (i.e. from PDF search
     * result, text selection, char copy).
     */
    TEXT_COPY_PASTE,

    /**
     * Allows or disallows copy & paste of the annotations within the application
     * (i.e. copying single or multiple annotations and pasting N times).
     * Also marks the level of allowed integration with the system - whether
     * it's allowed to copy the annotations from this application to other apps.
     */
    ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION
  }

  /**
   * Method is called to determine whether a {@link PolicyEvent} should be allowed in
   * a current context or not.
   *
   * @param event the {@link PolicyEvent} to check
   * @return boolean, signaling permission
   */
  abstract public boolean isAllowed(@NonNull PolicyEvent event);
}
