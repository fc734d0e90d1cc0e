/*
 * Lists identifiers for toolbar actions, many of them in opposing pairs such as pin and unpin or
 * archive and unarchive.
 */
package app.prompts.actions2

enum class ToolbarActionId {
    ARCHIVE,
    CANCEL,
    COMPLETE,
    DUE_DATE_CLEAR,
    DUE_DATE_EDIT,
    DUE_DATE_SET,
    EDIT,
    PAUSE_UNTIL_NEXT_WEEK,
    PAUSE_UNTIL_TIME,
    PAUSE_UNTIL_TOMORROW,
    PIN,
    REOPEN,
    RESUME,
    SUGGEST_COMPLETE,
    UNARCHIVE,
    UNCANCEL,
    UNPIN;
}
