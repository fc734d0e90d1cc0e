/*
 * Immutable start and end pair of longs; start is not checked against end.
 */
package text.layout;

public final class SpanRange {

    public final long start;
    public final long end;


    public SpanRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

}
