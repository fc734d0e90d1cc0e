/*
 * Holds the fields of a signature annotation as final values and implements the Annotation
 * accessors, value equality, hashing and a text form over them. The constructor rejects a null
 * annotation type or a null line list, so equals and hashCode use those two without null checks,
 * while every other reference field may be null. Subclasses supply parceling.
 */
package pdf.signature;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.internal.v_2;

import annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoValueSignature extends Annotation {

  /**
   * lines is stored without copying, so the outer and inner lists stay shared with the caller.
   */
  public AutoValueSignature(
          AnnotationType annotationType,
          long id,
          int inkColor,
          float lineWidth,
          ArrayList<List<PointF>> lines,
          String signerIdentifier,
          BiometricSignatureData biometricData,
          float signatureDrawWidthRatio,
          int bitmapIdentifier,
          RectF stampRect) {
    if (annotationType == null) {
      throw new NullPointerException("Null annotationType");
    }
    this.annotationType = annotationType;
    this.id = id;
    this.inkColor = inkColor;
    this.lineWidth = lineWidth;
    if (lines == null) {
      throw new NullPointerException("Null lines");
    }
    this.lines = lines;
    this.signerIdentifier = signerIdentifier;
    this.biometricData = biometricData;
    this.signatureDrawWidthRatio = signatureDrawWidthRatio;
    this.bitmapIdentifier = bitmapIdentifier;
    this.stampRect = stampRect;
  }

  public final AnnotationType annotationType;

  public final long id;

  public final int inkColor;

  public final float lineWidth;

  public final List<List<PointF>> lines;

  public final String signerIdentifier;

  public final BiometricSignatureData biometricData;
  public final float signatureDrawWidthRatio;
  public final int bitmapIdentifier;

  public final RectF stampRect;


  @Override
  public final String signerIdentifier() {
    return signerIdentifier;
  }

  @Override
  public final AnnotationType annotationType() {
    return annotationType;
  }

  @Override
  public final long id() {
    return id;
  }

  @Override
  public final int inkColor() {
    return inkColor;
  }

  @Override
  public final float lineWidth() {
    return lineWidth;
  }

  @Override
  public final List<List<PointF>> lines() {
    return lines;
  }

  @Override
  public final BiometricSignatureData biometricData() {
    return biometricData;
  }

  @Override
  public final int bitmapIdentifier() {
    return bitmapIdentifier;
  }

  @Override
  public final float signatureDrawWidthRatio() {
    return signatureDrawWidthRatio;
  }

  @Override
  public final RectF stampRect() {
    return stampRect;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Annotation is compared through its accessors. Floats are compared by their bit patterns,
    // so two NaN widths count as equal while 0.0f and -0.0f do not, which matches the
    // floatToIntBits values used in hashCode.
    if (o instanceof Annotation) {
      Annotation that = (Annotation) o;
      // The && chain stops at the first mismatch, and lines is compared with List.equals, which
      // walks the strokes element by element using each element's own equals.
      return (this.annotationType.equals(that.annotationType()))
          && (this.id == that.id())
          && (this.inkColor == that.inkColor())
          && (Float.floatToIntBits(this.lineWidth) == Float.floatToIntBits(that.lineWidth()))
          && (this.lines.equals(that.lines()))
          && (this.signerIdentifier == null ? that.signerIdentifier() == null : this.signerIdentifier.equals(that.signerIdentifier()))
          && (this.biometricData == null ? that.biometricData() == null : this.biometricData.equals(that.biometricData()))
          && (Float.floatToIntBits(this.signatureDrawWidthRatio) == Float.floatToIntBits(that.signatureDrawWidthRatio()))
          && (this.bitmapIdentifier == that.bitmapIdentifier())
          && (this.stampRect == null ? that.stampRect() == null : this.stampRect.equals(that.stampRect()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same scheme as the biometric data hash: multiply by 1000003, then XOR in one field, with
    // null references adding 0.
    int h = 1;
    h *= 1000003;
    h ^= annotationType.hashCode();
    h *= 1000003;
    // Folds the 64-bit id into 32 bits, and the compound XOR narrows the result to int. For id
    // 0x100000002, the upper half 1 is XORed with the lower half 2, so h is XORed with 3.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= inkColor;
    h *= 1000003;
    h ^= Float.floatToIntBits(lineWidth);
    h *= 1000003;
    h ^= lines.hashCode();
    h *= 1000003;
    h ^= (signerIdentifier == null) ? 0 : signerIdentifier.hashCode();
    h *= 1000003;
    h ^= (biometricData == null) ? 0 : biometricData.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(signatureDrawWidthRatio);
    h *= 1000003;
    h ^= bitmapIdentifier;
    h *= 1000003;
    h ^= (stampRect == null) ? 0 : stampRect.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Lists every field in constructor order after the Signature{ label, chaining append calls on
    // the value that v_2.a returns.
    return v_2.a("Signature{")
        .append("annotationType=").append(annotationType)
        .append(", id=").append(id)
        .append(", inkColor=").append(inkColor)
        .append(", lineWidth=").append(lineWidth)
        .append(", lines=").append(lines)
        .append(", signerIdentifier=").append(signerIdentifier)
        .append(", biometricData=").append(biometricData)
        .append(", signatureDrawWidthRatio=").append(signatureDrawWidthRatio)
        .append(", bitmapIdentifier=").append(bitmapIdentifier)
        .append(", stampRect=").append(stampRect)
        .append("}").toString();
  }

}
