/*
 * Carries a result callback across processes inside a Parcel as a binder. Writing creates a local
 * stub on first use and writes its binder. Reading resolves that binder back to an
 * IResultReceiver, either the local object or a proxy. onReceiveResult does nothing here.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver
        implements Parcelable {

    /**
     * Unparceling goes through the constructor that reads the binder.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator() {
        @Override
        public final ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public final ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public IResultReceiver resultCallback;

    public void onReceiveResult(int i, Bundle bundle) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock makes concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (resultCallback == null) {
                resultCallback = new ResultStub();
            }
            parcel.writeStrongBinder(resultCallback.asBinder());
        }
    }

    public ResultReceiver(Parcel parcel) {
        IResultReceiver receiver;
        // A null binder leaves resultCallback null.
        IBinder iBinder = parcel.readStrongBinder();
        int transactionCode = IResultReceiver.Stub.transactionCode;
        if (iBinder == null) {
            receiver = null;
        } else {
            // Within the same process, the binder returns the local object; otherwise a proxy
            // forwards calls over the binder.
            IInterface servicInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (servicInterface != null && servicInterface instanceof IResultReceiver) {
                receiver = (IResultReceiver) servicInterface;
            } else {
                receiver = new IResultReceiver.Stub.Proxy(iBinder);
            }
        }
        resultCallback = receiver;
    }

    public final class ResultStub
            extends IResultReceiver.Stub {
    }
}
