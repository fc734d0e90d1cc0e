/*
 * Wraps prompt view data as items of the prompts section, in either a regular or a compact form.
 * Each form takes its header title from its view data and bases equality and hash code on the view
 * data alone, so two cells of the same form with equal view data are equal. A Regular never equals
 * a Compact, because each equals checks for its own subclass.
 */
package app.prompts.cell

sealed class PromptCell : PromptSectionItem {

    /**
     * @param viewData The view model that is used to display a prompt.
     */
    class Regular(
        val viewData: PromptSectionViewData,
    ) : PromptCell() {

        /**
         * The header follows whatever title the view data carries, including null.
         */
        override val headerTitle: String?
            get() = viewData.headerTitle

        override fun toString(): String {
            return "PromptCells(viewData=$viewData)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Regular) return false

            if (viewData != other.viewData) return false

            return true
        }

        override fun hashCode(): Int {
            return viewData.hashCode()
        }
    }

    /**
     * @param viewData The view model that is used to display a prompt in compact form.
     */
    class Compact(
        val viewData: PromptCompactSectionViewData,
    ) : PromptCell() {

        override val headerTitle: String?
            get() = viewData.headerTitle

        override fun toString(): String {
            return "PromptCompactCells(viewData=$viewData)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Compact) return false

            if (viewData != other.viewData) return false

            return true
        }

        override fun hashCode(): Int {
            return viewData.hashCode()
        }
    }
}
