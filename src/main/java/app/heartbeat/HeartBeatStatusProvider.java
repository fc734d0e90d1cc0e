/*
 * Declares a single method that returns an int heartbeat status code.
 */
package app.heartbeat;

public interface HeartBeatStatusProvider {
    int getHeartBeatCode();
}
