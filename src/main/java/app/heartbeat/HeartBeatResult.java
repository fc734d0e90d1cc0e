/*
 * Abstract value type pairing a user agent with a list of dates.
 */
package app.heartbeat;

import java.util.List;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class HeartBeatResult {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
