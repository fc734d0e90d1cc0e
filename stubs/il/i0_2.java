// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase Messaging's wake lock holder (package-private in the library): b(intent) releases the
// wake lock held for a wakeful intent.
package il;

import android.content.Intent;

public final class i0_2 {
    private i0_2() {
    }

    /**
     * Releases no wake lock here, unlike the library.
     */
    public static void b(Intent intent) {
    }
}
