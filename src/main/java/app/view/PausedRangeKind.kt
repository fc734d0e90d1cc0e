/*
 * Names grouping kinds by label, and BY_LABEL maps each label back to its constant.
 */
package app.view

enum class PausedRangeKind {
  PAUSED_DATE_RANGES;

  val label: kotlin.String
    get() =
      when (this) {
        PAUSED_DATE_RANGES -> "PausedUntilDateRange"
      }

  companion object {
    val BY_LABEL = values().associateBy(PausedRangeKind::label)
  }
}
