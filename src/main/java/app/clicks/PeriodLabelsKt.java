/*
 * Maps a period selection number from 1 to 4 to its label name.
 */
package app.clicks;

public final class PeriodLabelsKt {
    public static final String labelFor(int periodSelection) {
        switch (periodSelection) {
            case 1:
                return "TIME";
            case 2:
                return "DAY";
            case 3:
                return "DAY_MONTH";
            case 4:
                return "DATE";
            // Any other number, including 0, yields the four-letter text "null", not a null
            // reference.
            default:
                return "null";
        }
    }
}
