package app.prompts.cell

/**
 * A section of prompt cells with an optional header; screens in other packages (assigned to me,
 * smart view detail) declare their own sections.
 */
interface PromptSectionItem {
    val headerTitle: String?
}
