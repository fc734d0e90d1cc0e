/*
 * Scale ratio that maps an amount in a source unit to an amount in a target unit, such as 1 cm to
 * 2 m. Both amounts are clamped to at least 0.00001. Equality and hashing use both amounts and
 * both units.
 */
package app.measurement2;

import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.qf_2;

import util.HashUtils;

public final class UnitConversion {
    public final float fromAmount;
    public final SourceUnit fromUnit;
    public final float toAmount;
    public final TargetUnit toUnit;

    public UnitConversion(float fromAmount, SourceUnit fromUnit, float toAmount, TargetUnit toUnit) {
        hl_2.a(fromUnit, "unitFrom");
        hl_2.a(toUnit, "unitTo");
        // Neither amount is ever stored as zero or negative; for example, 0 or -3 is stored as
        // 1.0E-5f.
        this.fromAmount = Math.max(1.0E-5f, fromAmount);
        this.fromUnit = fromUnit;
        this.toAmount = Math.max(1.0E-5f, toAmount);
        this.toUnit = toUnit;
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof UnitConversion)) {
            return false;
        }
        UnitConversion that2 = (UnitConversion) that;
        // Amounts are compared through qf_2.a, and units by enum identity.
        return qf_2.a(this.fromAmount, that2.fromAmount) && qf_2.a(this.toAmount, that2.toAmount) && this.fromUnit.equals(that2.fromUnit) && this.toUnit.equals(that2.toUnit);
    }

    @Override
    public final int hashCode() {
        return ((this.fromUnit.hashCode() + HashUtils.hashFloat(this.toAmount, HashUtils.hashFloat(this.fromAmount, 527, 31), 31)) * 31) + this.toUnit.hashCode();
    }

    /**
     * Source units cover only in, mm, cm and pt; toString gives the short symbol.
     */
    public enum SourceUnit {
        IN("in"),
        MM("mm"),
        CM("cm"),
        PT("pt");

        public final String symbol;

        SourceUnit(String str) {
            this.symbol = str;
        }

        @Override
        public final String toString() {
            return this.symbol;
        }
    }

    /**
     * Target units add ft, m, yd, km and mi to the four source units.
     */
    public static enum TargetUnit {
        IN("in"),
        MM("mm"),
        CM("cm"),
        PT("pt"),
        FT("ft"),
        M("m"),
        YD("yd"),
        KM("km"),
        MI("mi");

        public final String symbol;

        TargetUnit(String str) {
            this.symbol = str;
        }

        @Override
        public final String toString() {
            return this.symbol;
        }
    }
}
