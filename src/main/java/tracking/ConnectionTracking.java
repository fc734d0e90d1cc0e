/*
 * A static Java entry point that forwards to the Kotlin connectionParameters extension. The values
 * can be null, as the Kotlin type allows.
 */
package tracking;

import java.util.Map;

import app.connections.model.Connection;

/**
 * A connection's analytics event parameters (its kind and id), under the name the app's Java toolbar
 * listener (app/connectiondetail/MultiActionListener) calls; the same as Kotlin's connectionParameters().
 */
public final class ConnectionTracking {
    private ConnectionTracking() {
    }

    public static Map<String, String> toMap(Connection connection) {
        return ConnectionTrackingKt.connectionParameters(connection);
    }
}
