/*
 * Static wrappers that set a notification action's semantic action and clear an image decoder's
 * post-processor.
 */
package app.compat;

import android.app.Notification;
import android.graphics.ImageDecoder;

public final class ApiCompatHelper {
    public static void applySemanticAction(Notification.Action.Builder builder, int i) {
        builder.setSemanticAction(i);
    }

    public static void clearPostProcessor(ImageDecoder imageDecoder) {
        imageDecoder.setPostProcessor(null);
    }
}
