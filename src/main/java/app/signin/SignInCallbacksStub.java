/*
 * Binder stub for the sign-in callbacks interface: it checks the caller's descriptor, reads each
 * transaction's parcelable arguments by code and replies with no exception. Code 8 is the only one
 * that acts further, posting an o_2 built from the response through the b field of this object
 * viewed as g0.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.signin.c_2;

import ph.o_2;

import app.services.client.g0;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        this.attachInterface(((IInterface)this), "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override  // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are reserved system transactions and go to Binder first; if Binder
        // declines, the switch still runs and its default returns false.
        if(code > 0xFFFFFF) {
            if(super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // This object must also implement mi.e_2, or the cast throws ClassCastException on every
        // transaction.
        mi.e_2 callbacks = (mi.e_2)this;
        switch(code) {
            case 3: {
                qh.b_2 result = c_2.a(data, qh.b_2.CREATOR);
                mi.b_2 extra = c_2.a(data, mi.b_2.CREATOR);
                break;
            }
            case 4: {
                Status status = c_2.a(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = c_2.a(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = c_2.a(data, Status.CREATOR);
                GoogleSignInAccount account = c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                mi.l_2 response = c_2.a(data, mi.l_2.CREATOR);
                // The stub must also be a g0; the task is queued through post instead of running
                // inside the transaction.
                g0 client = (g0)callbacks;
                o_2 task = new o_2(client, response);
                client.b.post(task);
                break;
            }
            case 9: {
                mi.h_2 payload = c_2.a(data, mi.h_2.CREATOR);
                break;
            }
            default: {
                return false;
            }
        }

        reply.writeNoException();
        return true;
    }
}
