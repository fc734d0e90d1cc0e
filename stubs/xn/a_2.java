// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: its preferences holder,
// under the shortened name the app's R8-merged dialog listener uses: a(context) gives the holder,
// whose field a is the preferences store and a.a() an editor of it.
package xn;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    public final b_2 a;

    private a_2(SharedPreferences preferences) {
        this.a = new b_2(preferences);
    }

    public static a_2 a(Context context) {
        return new a_2(context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE));
    }

    public static class b_2 {
        private final SharedPreferences preferences;

        b_2(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public SharedPreferences.Editor a() {
            return preferences.edit();
        }
    }
}
