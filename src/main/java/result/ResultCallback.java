/*
 * Callback tied to a Result type, invoked through the argument-less onResult.
 */
package result;

public interface ResultCallback<R extends Result> {
    void onResult();
}
