// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: its internal analytics
// client, under the shortened name the app's R8-merged dialog listener uses. c() is the client,
// a(name) starts an event, a() sends it (here: a debug log line).
package com.pspdfkit.internal;

import android.util.Log;

public class rg_2 {
    private static final rg_2 INSTANCE = new rg_2();

    public static rg_2 c() {
        return INSTANCE;
    }

    public a_2 a(String name) {
        return new a_2(name);
    }

    public static class a_2 {
        private final String name;

        a_2(String name) {
            this.name = name;
        }

        public void a() {
            Log.d("PSPDFKit", "analytics event " + name);
        }
    }
}
