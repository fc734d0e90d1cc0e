package app.prompts.cell

/**
 * Sealed, so a `when` over section items can cover every case without an else branch.
 */
sealed interface PromptSectionItem {
    val headerTitle: String?
}
