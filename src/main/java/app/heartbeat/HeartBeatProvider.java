/*
 * Declares a single method that returns a TaskResult for heartbeat work.
 */
package app.heartbeat;

import tasks.TaskResult;

public interface HeartBeatProvider {
    TaskResult getHeartBeatTask();
}
