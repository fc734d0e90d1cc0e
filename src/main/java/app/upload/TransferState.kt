/*
 * Models a transfer as partial progress or a finished result; fraction reads 1.0 once completed.
 */
package app.upload

sealed class TransferState<out ResultT> {
    data class Progress(val progressFraction: Double) : TransferState<Nothing>()
    data class Completed<out ResultT>(val result: ResultT) : TransferState<ResultT>()

    val fraction: Double
        get() = when (this) {
            is Progress -> progressFraction
            is Completed -> 1.0
        }
}
