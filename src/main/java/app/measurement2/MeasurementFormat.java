/*
 * Value object for a measurement setup: scale, precision, mode, a float value and an optional
 * label. Two instances are equal only when all five fields match.
 */
package app.measurement2;

import com.pspdfkit.internal.hl_2;

import java.util.Objects;

public final class MeasurementFormat {
    public final UnitConversion scale;
    public final Precision precision;
    public final MeasurementMode mode;
    public final float value;
    public final String label;

    public MeasurementFormat(UnitConversion unitConversion, Precision precision, MeasurementMode measurementMode, float f, String str) {
        hl_2.a(unitConversion, "scale");
        hl_2.a(precision, "precision");
        hl_2.a(measurementMode, "mode");
        this.scale = unitConversion;
        this.precision = precision;
        this.mode = measurementMode;
        this.value = f;
        this.label = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MeasurementFormat)) {
            return false;
        }
        // The instanceof check comes first, so null returns false.
        if (this == obj) {
            return true;
        }
        MeasurementFormat measurementFormat = (MeasurementFormat) obj;
        // Float.compare makes 0.0f and -0.0f unequal and NaN equal to itself. The label may be
        // null.
        return Float.compare(measurementFormat.value, this.value) == 0 && this.scale.equals(measurementFormat.scale) && this.precision == measurementFormat.precision && this.mode == measurementFormat.mode && Objects.equals(this.label, measurementFormat.label);
    }

    @Override
    public final int hashCode() {
        int hashCode = ((this.scale.hashCode() + 527) * 31) + this.precision.hashCode();
        int hashCode2 = this.mode.hashCode() + (hashCode * 31);
        String str = this.label;
        // Each field folds in as hash*31+field, starting from 17, since 527 is 17*31. A zero value
        // adds 0, which matches Float.floatToIntBits(0.0f).
        return (((hashCode2 * 31) + (str != null ? str.hashCode() : 0)) * 31) + (this.value != 0.0f ? Float.floatToIntBits(this.value) : 0);
    }
}
