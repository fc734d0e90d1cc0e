/*
 * Reacts only once an edit of the search field is complete. It takes the activity's view model,
 * passes the editable through i0_2.i, and hands the result with the view model's error flow to
 * SearchQueryUpdater. The before-change and on-change callbacks do nothing.
 */
package app.obrotia.flow

import android.text.Editable
import android.text.TextWatcher
import com.brivotor.app.search.SearchQueryUpdater
import com.airbnb.epoxy.i0_2
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Listens to the text change for searching.
 */
class SearchTextWatcher(
    private val activity: ObroTiaActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // User searched something
        val viewModel = activity.viewModel
        val query = i0_2.i(editable)
        SearchQueryUpdater.update(query, viewModel.errorFlow)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
}
