// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase Remote Config's ConfigCacheClient: c is the cached container task, b its storage client
// (a() clears it).
package ml;

public class c_2 {
    public oi.g_2 c;
    public Storage b = new Storage();

    public static class Storage {
        /**
         * Clears nothing here; the library deletes stored configs.
         */
        public void a() {
        }
    }
}
