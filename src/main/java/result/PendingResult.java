/*
 * Abstract result holder typed by Result, declaring only an onComplete callback.
 */
package result;

public abstract class PendingResult<R extends Result> {

    public interface OnCompleteCallback {
        void onComplete();
    }
}
