package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx.core's {@link ContextCompat#checkSelfPermission(Context, String)} under the name the
 * app's Java click handler calls it by: {@code 0} (PERMISSION_GRANTED) when the app holds the
 * permission, {@code -1} otherwise.
 */
public final class PermissionChecks {
    private PermissionChecks() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
