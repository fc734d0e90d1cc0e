/*
 * Rebuilds a Scope from a parcel written in the SafeParcel format, reading field headers up to the
 * bound l. The low 16 bits of each header give its id: 1 supplies an int and 2 a string. Unknown
 * ids are skipped, so absent fields keep 0 and null.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int l = SafeParcelReader.l(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < l) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.h(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.c(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.k(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.e(parcel, l);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // newArray only allocates the array; every slot starts null.
        return new Scope[i];
    }
}
