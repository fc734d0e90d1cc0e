package app.document.model;

import androidx.annotation.NonNull;

import actions.PdfAction;

/**
 * Returns whether the action was handled.
 */
public interface ActionExecutor {
    /** Called when an action needs to be executed. */
    boolean onExecuteAction(@NonNull PdfAction action);
}
