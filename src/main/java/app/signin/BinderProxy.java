/*
 * Client-side IInterface that keeps a remote IBinder and its interface descriptor, and hands back
 * the remote binder from asBinder.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    
    public final IBinder remote;

    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }
}
