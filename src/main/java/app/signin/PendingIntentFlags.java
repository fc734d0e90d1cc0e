package app.signin;

import android.os.Build;

public final class PendingIntentFlags {
    
    /**
     * Either 0 or 0x2000000, fixed once when the class loads.
     */
    public static final int FLAGS;

    // set on API 31+ and on API 30 preview builds whose codename is a single letter from S to Z
    static {
        if(Build.VERSION.SDK_INT >= 31){
            FLAGS = 0x2000000;
        }
        else{
            // 83 and 90 are the character codes of 'S' and 'Z'. Below API 30 the result is always
            // 0.
            FLAGS = Build.VERSION.SDK_INT < 30 || (Build.VERSION.CODENAME.length() != 1 || Build.VERSION.CODENAME.charAt(0) < 83 || Build.VERSION.CODENAME.charAt(0) > 90 ? 0 : 1) == 0 ? 0 : 0x2000000;
        }
    }
}
