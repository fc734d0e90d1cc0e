/*
 * Static helpers for inflating a layout from an activity and naming numeric selection states.
 */
package tagselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutInflaters {

  /**
   * Checks that the activity is non-null, using activityVar as the name in the error. It then
   * checks the inflater using inflaterVar, and inflates rId into vg, attaching only when attach is
   * true.
   */
  public static View inflate(ComponentActivity activity, String activityVar, String inflaterVar, int rId, ViewGroup vg, boolean attach) {
  Intrinsics.checkNotNullParameter(activity, activityVar);
  LayoutInflater inflater = activity.getLayoutInflater();
  Intrinsics.checkNotNullExpressionValue(inflater, inflaterVar);
  return inflater.inflate(rId, vg, attach);
  }

  /**
   * Maps 1, 2 and 3 to state names; any other value yields the string "null".
   */
  public static String stateName(int state) {
    String stateString = null;
    if (state == 1) {
      stateString = "SELECTED_ENABLED";
    } else if (state == 2) {
      stateString = "SELECTED_DISABLED";
    } else if (state == 3){
      stateString = "NOT_SELECTED";
    }

    // String.valueOf(Object) turns a null into "null", so stateName(0) returns "null" instead of
    // null.
    return String.valueOf(stateString);
  }
}
