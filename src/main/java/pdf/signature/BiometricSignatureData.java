package pdf.signature;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * Holds the biometric data that was collected during drawing of a signature.
 */
@AutoValue
public abstract class BiometricSignatureData implements Parcelable {
  /**
   * An input method of 0 means unset; subclasses treat it specially in equals, hashing and
   * parceling.
   */
  public abstract int inputMethod();

  public abstract Float touchRadius();

  public abstract List<Float> pressurePoints();

  public abstract List<Long> timePoints();
}
