// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase A/B Testing (FirebaseABTesting): b(experiments) replaces all running experiments.
package zj;

import com.google.firebase.abt.AbtException;

import java.util.List;

public class b_2 {
    /**
     * Does nothing and never throws, unlike FirebaseABTesting's replacement call.
     */
    public void b(List experiments) throws AbtException {
    }
}
