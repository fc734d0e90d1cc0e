package compat.os;

import android.os.Build;

/**
 * Mutability flag for {@link android.app.PendingIntent}: set on API 31 and on API 30 previews with codename S to Z.
 */
public final class PendingIntentCompat {

    /**
     * Zero on older releases, so OR-ing it into PendingIntent flags changes nothing there.
     */
    public static final int MUTABLE_FLAG;
    static {
        String codename = Build.VERSION.CODENAME;
        // 33554432 is PendingIntent.FLAG_MUTABLE
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31
                || (Build.VERSION.SDK_INT >= 30 && codename.length() == 1
                        && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z')
                ? 33554432 : 0;
    }
}
