package app.auth2;

import org.threeten.bp.Instant;

/**
 * Implements a hash code combiner, factored out as a separate static class to
 * minimize code duplication between different hash code implementations. The
 * hash code combiner takes an object, the existing running hash code and a
 * factor, and returns a new hash code combining them.
 */
public final class HashCombiner {
    /**
     * Adds the object's hash code to the running hash and multiplies the sum.
     * @param obj The object whose hash code is combined
     * @param hashCodeSoFar The running hash code
     * @param prime The factor the sum is multiplied by
     * @return An integer hash code obtained by combining the inputs
     */
    public static int combineHash(Instant obj, int hashCodeSoFar, int prime) {
        // Addition happens before multiplication and overflow wraps silently. For example, hash 7,
        // running 3 and prime 31 give (7 + 3) * 31 = 310. A null obj throws.
        return (obj.hashCode() + hashCodeSoFar) * prime;
    }
}
