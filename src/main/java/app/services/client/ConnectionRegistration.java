/*
 * Holder whose final fields pair a pending service call with an int code and a b_2 api object.
 */
package app.services.client;

import com.google.android.gms.common.api.b_2;

public final class ConnectionRegistration {
    public final ServiceCall call;
    public final int code;
    public final b_2<?> api;

    public ConnectionRegistration(PendingServiceCall call, int code, b_2 api) {
        this.call = call;
        this.code = code;
        this.api = api;
    }
}
