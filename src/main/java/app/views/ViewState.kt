package app.views

/**
 * This class holds data, and also the view state of data.
 */
sealed class ViewState<out DataT>(val data: DataT?) {
    /**
     * We are presenting data because it's available.
     */
    data class Presenting<DataT>(val viewData: DataT) : ViewState<DataT>(data = viewData)

    /**
     * We are presenting loading data.
     */
    data class Loading<DataT>(val loadingData: DataT? = null) : ViewState<DataT>(data = loadingData)

    /**
     * We are presenting error data.
     */
    data class Error<DataT>(
        val message: String,
        val errorData: DataT? = null
    ) : ViewState<DataT>(data = errorData)
}
