/*
 * Adds Parcelable support to the signature. writeToParcel writes each field in constructor order
 * and CREATOR reads them back in that same order, so a change to one sequence must be made to the
 * other.
 */
package pdf.signature;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;

import annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableSignature extends AutoValueSignature {

  public ParcelableSignature(AnnotationType annotationType, long id,  int inkColor,
      float lineWidth, ArrayList<List<PointF>> lines, String signerIdentifier,
      BiometricSignatureData biometricData, float signatureDrawWidthRatio, int bitmapIdentifier, RectF stampRect) {
    super(annotationType, id, inkColor, lineWidth, lines, signerIdentifier, biometricData, signatureDrawWidthRatio, bitmapIdentifier, stampRect);
  }

  public static final Creator<ParcelableSignature> CREATOR = new Creator<ParcelableSignature>() {
    @Override
    public ParcelableSignature createFromParcel(Parcel parcel) {
      return new ParcelableSignature(
              Enum.valueOf(AnnotationType.class, parcel.readString()),
              parcel.readLong(),
              parcel.readInt(),
              parcel.readFloat(),
          parcel.readArrayList(Annotation.class.getClassLoader()),
              parcel.readInt() == 0 ? parcel.readString() : null,
          parcel.readParcelable(Annotation.class.getClassLoader()),
              parcel.readFloat(),
              parcel.readInt(),
          parcel.readParcelable(Annotation.class.getClassLoader())
      );
    }

    @Override
    public ParcelableSignature[] newArray(int size) {
      return new ParcelableSignature[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(annotationType().name());
    parcel.writeLong(id());
    parcel.writeInt(inkColor());
    parcel.writeFloat(lineWidth());
    parcel.writeList(lines());
    if(signerIdentifier() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(signerIdentifier());
    }
    // biometricData and stampRect go through writeParcelable, which records null itself, so unlike
    // signerIdentifier they need no presence flag.
    parcel.writeParcelable(biometricData(), flags);
    parcel.writeFloat(signatureDrawWidthRatio());
    parcel.writeInt(bitmapIdentifier());
    parcel.writeParcelable(stampRect(), flags);
  }
}
