package app.prompts.cell

sealed class PromptDueDateType {

    /**
     * This prompt has a specific due date set.
     *
     * @param dueDateType The type of due date defined for this prompt.
     */
    class DueDate(
        val dueDateType: Int,
    ) : PromptDueDateType() {
        /**
         * Prints a readable description of the int constant instead of the raw number.
         */
        override fun toString(): String =
            "DueDate(dueDateType=${dueDateType.dueDateTypeDescription()})"

        /**
         * Two DueDate instances are equal when their dueDateType ints match; this keeps list
         * diffing stable across recreated instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DueDate) return false

            if (dueDateType != other.dueDateType) return false

            return true
        }

        override fun hashCode(): Int {
            return dueDateType.hashCode()
        }
    }

    /**
     * Instead of a due date, the number of days since the last activity of the prompt is
     * displayed.
     */
    object Unspecified : PromptDueDateType()

    /**
     * No subtitle is displayed.
     */
    object None : PromptDueDateType()
}

/** [PromptDueDateType.DueDate] kinds: no label, the short label (list headers), the detailed label with the date. */
const val DUE_DATE_NONE = 1
const val DUE_DATE_NEXT = 2
const val DUE_DATE_OTHER = 3

internal fun Int.dueDateTypeDescription(): String =
    when (this) {
        DUE_DATE_NONE -> "DUE_DATE_NONE"
        DUE_DATE_NEXT -> "DUE_DATE_NEXT"
        DUE_DATE_OTHER -> "DUE_DATE_OTHER"
        else -> toString()
    }
