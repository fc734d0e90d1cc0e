/*
 * Handler subclass bound to a given Looper, so its messages run on that looper's thread,
 * optionally through a Callback.
 */
package app.signin;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
