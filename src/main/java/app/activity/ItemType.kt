package app.activity

enum class ItemType(@JvmField val label: kotlin.String) {
  EVENT("Event"),
  NOTE("Chat"),
  PRICE("Quote"),
  SIGNATURE("Signature"),
  TASK("Task"),
  UNSUPPORTED("Unsupported");

  companion object {
    private val BY_LABEL = values().associateBy(ItemType::label)
    /**
     * Unknown labels, including an empty string, map to UNSUPPORTED instead of throwing.
     */
    fun fromLabel(key: kotlin.String): ItemType {
      return BY_LABEL[key] ?: UNSUPPORTED
    }

    /** [fromLabel] under the name the document menus call it by (their item ids are the labels). */
    fun fromId(id: kotlin.String): ItemType = fromLabel(id)
  }
}
