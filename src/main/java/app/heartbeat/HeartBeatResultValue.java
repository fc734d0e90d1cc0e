/*
 * Concrete HeartBeatResult that holds a user agent and a list of used dates. Its equality, hash
 * and string form are all built from both fields.
 */
package app.heartbeat;

import com.google.android.gms.internal.measurement.h2_2;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultValue extends HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResultValue(String userAgent, ArrayList usedDates) {
        // Only the user agent is checked for null; the dates list is stored as given.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Compares with any HeartBeatResult implementation through its getters, not only with this
        // class.
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            String otherUserAgent = heartBeatResult.getUserAgent();
            if (!this.userAgent.equals(otherUserAgent) || !this.usedDates.equals(heartBeatResult.getUsedDates())) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the two field hashes; with a user agent hash h and a list hash l the result is ((h
        // ^ 1000003) * 1000003) ^ l, and int overflow wraps.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        // The final string comes from h2_2.a, which is given the builder, the dates list and the
        // closing brace.
        return h2_2.a(sb, this.usedDates, "}");
    }
}
