/*
 * Handler subclass that only forwards its constructors.
 */
package compat.os;

import android.os.Handler;
import android.os.Looper;

import callbacks.HandlerCallback;

public class CompatHandler extends Handler {

    /**
     * Binds the handler to the given looper with no callback.
     */
    public CompatHandler(Looper looper) {
        super(looper);
    }

    /**
     * Forwards the looper and callback to Handler's two-argument constructor.
     */
    public CompatHandler(Looper looper, HandlerCallback callback) {
        super(looper, callback);
    }
}
