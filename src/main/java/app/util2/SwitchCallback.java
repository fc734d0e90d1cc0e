/*
 * One class that implements several callback interfaces, each method serving a different one. kind
 * selects the branch only in c and applyAction; the other methods ignore it. c parses JSON, apply
 * with one argument joins cursor blobs, and the rest forward to helpers or build pairs.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Pair;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.pspdfkit.internal.oe_2;
import com.pspdfkit.internal.tk_2;
import com.pspdfkit.internal.vi_2;
import com.pspdfkit.ui.PdfOutlineView;

import i3.d3_2;
import i3.r0_2;

import ih.q_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nk.b0_2;
import nk.o_2;

public final class SwitchCallback implements CollapsedSectionClickedFunction.Callback, q_2.a_2, TextInputLayout.f_2, kl.f_2.a_2, ok.a_2.a_3, vo.a_2, androidx.activity.result.b_2, r0_2, mq.c_2, oe_2.a_2 {
    public final int kind;

    public SwitchCallback(int kind) {

        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {

        // Pairs its two arguments unchanged; the casts throw if first is not a vi_2 or second is
        // not a List.
        return new Pair((vi_2) first, (List) second);
    }

    @Override
    public final void b(Object result) {

        tk_2.b((androidx.activity.result.a_2) result);
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        // Kind 4 delegates to ok.a_2.d, and any other kind reads one JSON object field by field
        // into the builder.
        switch (this.kind) {
            case 4:
                return ok.a_2.d(jsonReader);
            default:
                xk.d_2 encoder = ok.a_2.a;
                o_2.a_2 builder = new o_2.a_2();
                jsonReader.beginObject();
                // Unknown keys are skipped with skipValue, so extra fields do not break parsing;
                // keys absent from the input leave those builder fields as they were.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString != null) {
                                builder.c = nextString;
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            builder.b = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid arrives Base64-encoded and is turned into a string with the
                            // charset b0_2.a.
                            builder.d = new String(Base64.decode(jsonReader.nextString(), 2), b0_2.a);
                            break;
                        case "baseAddress":
                            builder.a = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.a();
        }
    }

    @Override
    public final d3_2 d(View view, d3_2 insets) {

        return com.pspdfkit.internal.ui.c_2.e(view, insets);
    }

    @Override
    public final String e(Context context) {

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the app's target SDK version as text, or an empty string when there is no
        // application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final void applyAction(Object target) {
        // Kind 10 calls l on an outline view target; any other kind clears the search on a search
        // target.
        switch (this.kind) {
            case 10:
                ((PdfOutlineView.f_2) target).l();
                return;
            default:
                ((com.pspdfkit.ui.search.c_2) target).clearSearch();
                return;
        }
    }

    // Concatenates the blob chunks of all cursor rows into one array.
    @Override
    public final Object apply(Object cursorObject) {

        yg.b_2 storeConstant = q_2.g;
        ArrayList chunks = new ArrayList();
        Cursor cursor = (Cursor) cursorObject;
        // Two passes: the first sums the blob lengths to size the result, and the second copies
        // each chunk at a running offset. Example: blobs of 3 and 5 bytes give an 8-byte array,
        // with the second chunk starting at index 3. With no rows the result is an empty array.
        int totalCursorSize = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            totalCursorSize += blob.length;
            chunks.add(blob);
        }
        byte[] result = new byte[totalCursorSize];
        int cursorRunningTotal = 0;
        for (int i = 0; i < chunks.size(); i++) {
            byte[] chunk = (byte[]) chunks.get(i);
            System.arraycopy(chunk, 0, result, cursorRunningTotal, chunk.length);
            cursorRunningTotal += chunk.length;
        }
        return result;
    }
}
