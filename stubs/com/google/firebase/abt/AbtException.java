// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase A/B Testing's AbtException (firebase-abt is not among the app's libraries).
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
