/*
 * Rebuilds a Status from a SafeParcel-format parcel by reading field headers until the bound l.
 * Ids 1 and 1000 give the status and version codes, 2 a message string, 3 a PendingIntent and 4 a
 * ConnectionResult, each nested parcelable read with its own CREATOR.
 */
package result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ConnectionResult;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int l = SafeParcelReader.l(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < l) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header pick the field; unknown ids are skipped, so a parcel
            // carrying extra fields still reads.
            switch (65535 & readInt) {
                case 1:
                    statusCode = SafeParcelReader.h(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.c(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.b(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.b(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.h(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.k(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.e(parcel, l);
        // Fields absent from the parcel keep their defaults: 0 for both codes and null for the
        // rest.
        return new Status(versionCode, statusCode, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
