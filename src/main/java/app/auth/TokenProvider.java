package app.auth;

import tasks.TaskResult;

public interface TokenProvider {

    /**
     * Provides the token as a task result, unlike the direct getter below.
     */
    TaskResult<String> getTokenStream();

    String getToken();

    void refreshToken();
}
