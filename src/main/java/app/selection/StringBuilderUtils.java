/*
 * Helpers for building strings and for naming selection states 1 to 3.
 */
package app.selection;

public final class StringBuilderUtils {
    
    public static String appendPair(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // Returns the whole builder content; e.g. "a=" with 5 and ")" gives "a=5)".
        return builder.toString();
    }

    public static String stateName(int state) {
        if(state == 1){
            return "SELECTED_ENABLED";
        }
        if(state == 2){
            return "SELECTED_DISABLED";
        }
        if(state != 3){
            // Any other value gives the text "null", not a null reference.
            return "null";
        }
        return "NOT_SELECTED";
    }
}
