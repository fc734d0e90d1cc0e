/*
 * Maps the integer type codes stored in PdfValue to readable names, and exposes the set of codes
 * through util.EnumValues.
 */
package app.document.model;

/**
 * Type of the {@link PdfValue}.
 */
public final class PdfValueType {

    public static int[] values() {
        return util.EnumValues.values(9);
    }

    /**
     * Codes 1 to 9 map to names; any other code, including 0, yields the literal text "null"
     * rather than a null reference.
     */
    public static String toName(int type) {
        if (type == 1) {
            return "BOOLEAN";
        } else if (type == 2) {
            return "INTEGER";
        } else if (type == 3) {
            return "DOUBLE";
        } else if (type == 4) {
            return "STRING";
        } else if (type == 5) {
            return "NAME";
        } else if (type == 6) {
            return "ARRAY";
        } else if (type == 7) {
            return "DICTIONARY";
        } else if (type == 8) {
            return "STREAM";
        } else if (type == 9) {
            return "NULLOBJ";
        } else {
            return "null";
        }
    }
}
