/*
 * Contract for results that report their outcome as a Status.
 */
package result;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
