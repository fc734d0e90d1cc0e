/*
 * Five precision levels, declared in order from WHOLE to FOUR_DP.
 */
package app.measurement2;

public enum Precision {
    WHOLE,
    ONE_DP,
    TWO_DP,
    THREE_DP,
    FOUR_DP
}
