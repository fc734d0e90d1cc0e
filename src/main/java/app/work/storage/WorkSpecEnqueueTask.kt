package app.work.storage

import app.theme.FlowUtils

/**
 * Builds a [FeatureBenefit] for the single work request and runs it through the enqueue runnable.
 */
class WorkSpecEnqueueTask(
    private val workSpec: w4.q_2,
    private val processor: PersonConnectionEntity,
    private val workSpecId: String,
    private val callback: MessageScreen
) : () -> Unit {
    /**
     * Wraps the single spec in a list and runs the enqueue runnable synchronously on the calling
     * thread.
     */
    override fun invoke() {
        val workers = FlowUtils.toList(this.workSpec)
        // The value 2 is passed through unchanged into FeatureBenefit with the processor, id and
        // workers.
        val featureBenefit = FeatureBenefit(this.processor, this.workSpecId, 2, workers)
        val enqueueRunnable = g5.f_2(featureBenefit, this.callback)
        enqueueRunnable.run()
    }
}
