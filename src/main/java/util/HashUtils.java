/*
 * Mixes a float's raw bit pattern with a seed and a multiplier into an int hash, with int overflow
 * wrapping silently.
 */
package util;

public final class HashUtils {
    public static int hashFloat(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }
}
