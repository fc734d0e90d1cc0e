// Stand-in for an internal of Firebase Remote Config (firebase-config, which no registry here serves),
// under the name that the R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it
// names. FetchResponse is the result of a fetch.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /**
     * Empty here, unlike Firebase's, which carries the fetch's status and fetched config.
     */
    public static class FetchResponse {
    }
}
