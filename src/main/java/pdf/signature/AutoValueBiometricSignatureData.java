/*
 * Stores biometric signature samples as final fields and implements the BiometricSignatureData
 * accessors, value equality, hashing and a text form over them; subclasses add only parceling.
 */
package pdf.signature;

import com.pspdfkit.internal.v_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoValueBiometricSignatureData extends BiometricSignatureData {

  /**
   * The lists are stored as passed, not copied, so later changes made through the caller's
   * references show up in this object.
   */
  public AutoValueBiometricSignatureData(
          List<Float> pressurePoints, ArrayList<Long> mutableTimePoints, Float touchRadius, int inputMethod) {
    this.pressurePoints = pressurePoints;
    this.timePoints = mutableTimePoints;
    this.touchRadius = touchRadius;
    this.inputMethod = inputMethod;
  }

  public final List<Float> pressurePoints;

  public final List<Long> timePoints;

  public final Float touchRadius;

  public final int inputMethod;

  @Override
  public final int inputMethod() {
    return inputMethod;
  }

  @Override
  public final Float touchRadius() {
    return touchRadius;
  }

  @Override
  public final List<Float> pressurePoints() {
    return pressurePoints;
  }

  @Override
  public final List<Long> timePoints() {
    return timePoints;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any BiometricSignatureData implementation
    // can be equal. A null field matches only null, and an inputMethod of 0 matches only 0;
    // otherwise util.EnumValues.isSame decides.
    if (o instanceof BiometricSignatureData) {
      BiometricSignatureData that = (BiometricSignatureData) o;
      return (this.pressurePoints == null ? that.pressurePoints() == null : this.pressurePoints.equals(that.pressurePoints()))
          && (this.timePoints == null ? that.timePoints() == null : this.timePoints.equals(that.timePoints()))
          && (this.touchRadius == null ? that.touchRadius() == null : this.touchRadius.equals(that.touchRadius()))
          && (this.inputMethod == 0 ? that.inputMethod() == 0 : util.EnumValues.isSame(this.inputMethod, that.inputMethod()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with a null field or an
    // inputMethod of 0 adding 0. With every field empty, the result is 1000003 to the fourth
    // power, wrapped to 32 bits.
    int h = 1;
    h *= 1000003;
    h ^= (pressurePoints == null) ? 0 : pressurePoints.hashCode();
    h *= 1000003;
    h ^= (timePoints == null) ? 0 : timePoints.hashCode();
    h *= 1000003;
    h ^= (touchRadius == null) ? 0 : touchRadius.hashCode();
    h *= 1000003;
    h ^= (inputMethod == 0) ? 0 : util.EnumValues.ordinal(inputMethod);
    return h;
  }

  @Override
  public final String toString() {
    return v_2.a("BiometricSignatureData{")
        .append("mutablePressurePoints=").append(pressurePoints)
        .append(", mutableTimePoints=").append(timePoints)
        .append(", getTouchRadius=").append(touchRadius)
        .append(", getInputMethod=").append(input.InputMethods.describe(inputMethod))
        .append("}").toString();
  }

}
