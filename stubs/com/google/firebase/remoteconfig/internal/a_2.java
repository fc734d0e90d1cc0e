// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase Remote Config's ConfigContainer: d is its A/B testing experiments array.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class a_2 {
    public JSONArray d = new JSONArray();
}
