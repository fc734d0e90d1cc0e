/*
 * Lists the filter fields, each with the string key it goes by.
 */
package app.view

enum class FilterField(val key: String) {
  DATE("date"),
  EMAIL("email"),
  FIRST_NAME("firstName"),
  LAST_NAME("lastName"),
  TARGET("target"),
  TARGET_NAME("targetName"),
  TIME("time"),
  UNTIL_DAY("untilDay"),
}
