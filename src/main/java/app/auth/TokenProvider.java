/*
 * Contract for supplying a string token, either through a Task or directly, and for refreshing it.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    Task<String> getTokenStream();

    String getToken();

    void refreshToken();
}
