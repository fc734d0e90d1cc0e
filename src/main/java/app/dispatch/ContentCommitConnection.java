/*
 * Wraps an input connection so that content committed by an input method is first offered to
 * CallbackDispatcher.d. The wrapped connection's commitContent runs only when d returns false.
 */
package app.dispatch;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    /**
     * Stored under the h_2 type but cast back to CallbackDispatcher when used, which the
     * constructor's parameter type makes sure of.
     */
    public final h_2 dispatcher;

    public ContentCommitConnection(InputConnection inputConnection, CallbackDispatcher dispatcher) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        m_2 contentInfo = null;
        // The content is wrapped only when it is non-null and the device is on API 25 or higher.
        // Otherwise null is passed on.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            contentInfo = new m_2(new m_2.a_2(inputContentInfo));
        }

        if (((CallbackDispatcher) dispatcher).d(contentInfo, flags, bundle)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
