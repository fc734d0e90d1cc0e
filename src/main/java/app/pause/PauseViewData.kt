package app.pause

/**
 * What the pause sheet shows: the sentence saying until when, and the picked date and time.
 */
data class PauseViewData(
    val pauseText: String,
    val date: String,
    val time: String,
)
