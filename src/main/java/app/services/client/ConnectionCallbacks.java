/*
 * Callback contract: one no-argument connected notice and one suspension notice carrying an int.
 */
package app.services.client;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int i);
}
