/*
 * Wraps a single PDF object value together with an integer type code that PdfValueType.toName
 * turns into a name. Each constructor fixes the code from the Java type it accepts, and toString
 * prints both.
 */
package app.document.model;

import java.util.ArrayList;
import java.util.HashMap;

public final class PdfValue {

    public final int type;
    public final Object value;



    public PdfValue(final boolean value) {
        this.type = 1;
        this.value = value;
    }
    public PdfValue(final long value) {
        this.type = 2;
        this.value = value;
    }

    public PdfValue(final double value) {
        this.type = 3;
        this.value = value;
    }

    public PdfValue(final String value) {
        // A null string is rejected so that value is never null for type 4; only the no-argument
        // constructor, type 9, stores null.
        if (null==value){
            throw new IllegalArgumentException("String constructor shouldn't be null - pass null instead of whole PdfValue!");
        } else {
            this.type = 4;
            this.value = value;
        }

    }

    public PdfValue(final ArrayList value) {
        this.type = 6;
        this.value = value;
    }

    public PdfValue(final HashMap value) {
        this.type = 7;
        this.value = value;
    }

    public PdfValue() {
        this.type = 9;
        this.value = null;
    }

    @Override
    public String toString() {
        return "PdfValue{" + "type=" +PdfValueType.toName(type) + ", value=" + value + '}';
    }
}
