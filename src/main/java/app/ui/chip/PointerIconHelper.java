/*
 * Returns the system hand pointer icon for a context; the PointerIcon class needs API level 24 or
 * newer.
 */
package app.ui.chip;

import android.content.Context;
import android.view.PointerIcon;

import androidx.annotation.NonNull;

public final class PointerIconHelper {

    public static PointerIcon getHandIcon(@NonNull Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

}
