/*
 * Listener that receives lists of work specs, either when their constraints change or when all of
 * them are constrained.
 */
package work.constraints

import work.model.WorkSpec

interface ConstraintsCallback {
    fun onConstraintsChanged(workSpecs: List<WorkSpec>)

    fun onAllConstrained(workSpecs: ArrayList<WorkSpec>)
}
