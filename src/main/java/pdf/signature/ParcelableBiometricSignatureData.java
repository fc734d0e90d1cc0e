/*
 * Adds Parcelable support to the biometric data. writeToParcel and CREATOR must handle the fields
 * in the same order: the two lists first, then touchRadius and inputMethod, each behind an int
 * presence flag.
 */
package pdf.signature;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableBiometricSignatureData extends AutoValueBiometricSignatureData {

  public ParcelableBiometricSignatureData(List<Float> pressurePoints, ArrayList<Long> mutableTimePoints, Float touchRadius, int inputMethod) {
    super(pressurePoints, mutableTimePoints, touchRadius, inputMethod);
  }

  public static final Creator<ParcelableBiometricSignatureData> CREATOR = new Creator<ParcelableBiometricSignatureData>() {
    @Override
    public ParcelableBiometricSignatureData createFromParcel(Parcel parcel) {
      List<Float> pressurePoints = parcel.readArrayList(BiometricSignatureData.class.getClassLoader());
      ArrayList<Long> timePoints = parcel.readArrayList(BiometricSignatureData.class.getClassLoader());
      // A flag of 0 means a value follows and 1 means null, matching what writeToParcel writes.
      Float touchRadius = parcel.readInt() == 0 ? parcel.readFloat() : null;
      // The input method travels as a name from input.InputMethods. A flag of 1 restores 0, the
      // code that equals and hashCode treat as no method.
      int inputMethod = parcel.readInt() == 0 ? input.InputMethods.fromName(parcel.readString()) : 0;
      return new ParcelableBiometricSignatureData(pressurePoints, timePoints, touchRadius, inputMethod);
    }

    @Override
    public ParcelableBiometricSignatureData[] newArray(int size) {
      return new ParcelableBiometricSignatureData[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeList(pressurePoints());
    parcel.writeList(timePoints());
    if (touchRadius() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeFloat(touchRadius());
    }
    // An inputMethod of 0 writes only the flag, so no name lookup happens for it.
    if (inputMethod() == 0) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(input.InputMethods.name(inputMethod()));
    }
  }
}
