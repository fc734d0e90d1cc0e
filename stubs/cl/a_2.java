// Stand-in for Firebase's deferred component (Deferred), under the shortened name that the
// R8-merged dispatcher app/clicks/DispatchingListener uses for the library's own lambda. The
// running app uses the served library, whose own code does this work; this shell carries only the
// members that the dispatcher's case calls, so the dispatcher compiles. a_3 is its handler, told
// when the component becomes available.
package cl;

public interface a_2 {
    interface a_3 {
        void e(b_2 provider);
    }
}
