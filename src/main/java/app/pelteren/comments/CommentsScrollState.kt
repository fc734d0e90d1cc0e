/*
 * Tracks whether the user is scrolling the comments list. Its nested RecyclerView listener hides
 * the soft keyboard and fires a callback when a gesture scrolls upward. The listener keeps its own
 * scroll state, which only advances from idle to dragging, from dragging to settling, and back to
 * idle. Because of this, movement that goes straight from idle to settling never counts. The
 * listener writes the shared userScrolling flag on the outer object, and other code reads it.
 */
package app.pelteren.comments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenActivity

class CommentsScrollState(
) {
    /**
     * Set true by any tracked scroll movement. Cleared only when the list comes to rest unable to
     * scroll further down.
     */
    var userScrolling: Boolean = false

    class KeyboardDismissScrollListener(
            private val commentsScrollState: CommentsScrollState,
            private val activity: PelteRenActivity,
            private val onScrolledUp: () -> Unit
    ) : RecyclerView.OnScrollListener() {
        private val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        /**
         * A settle that begins from idle leaves this idle, so onScrolled ignores that movement.
         */
        private var scrollState: Int = SCROLL_STATE_IDLE
        private var keyboardHidden: Boolean = false
        private var loadMoreTriggered: Boolean = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                SCROLL_STATE_IDLE     -> {
                    // Both once-per-gesture flags reset every time the list stops moving.
                    keyboardHidden = false
                    loadMoreTriggered = false

                    if (scrollState == SCROLL_STATE_SETTLING || scrollState == SCROLL_STATE_DRAGGING) {
                        scrollState = newState
                    }

                    // At the bottom edge, where canScrollVertically(1) is false, the user is no
                    // longer treated as scrolling.
                    if (!recyclerView.canScrollVertically(1)) {
                        commentsScrollState.userScrolling = false
                    }
                }
                SCROLL_STATE_DRAGGING -> {
                    if (scrollState == SCROLL_STATE_IDLE) scrollState = newState
                }
                SCROLL_STATE_SETTLING -> {
                    if (scrollState == SCROLL_STATE_DRAGGING) scrollState = newState
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Movement not started by a drag, such as a smooth scroll going from IDLE directly to
            // SETTLING, is ignored here.
            if (scrollState == SCROLL_STATE_IDLE) return

            commentsScrollState.userScrolling = true

            // Scrolling up hides the keyboard once per gesture.
            if (!keyboardHidden) {
                // A negative dy is an upward scroll.
                if (dy < 0) {
                    inputMethodManager.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                    recyclerView.clearFocus()
                    val commentInputView = activity
                            .findViewById<EditText>(R.id.contentPelteRenCommentInput)
                    // The comment input is looked up in the activity on each hide; if that id is
                    // absent, findViewById returns null and this call fails.
                    commentInputView.clearFocus()

                    keyboardHidden = true
                }
            }

            // Scrolling up notifies the listener once per gesture.
            if (!loadMoreTriggered) {
                if (dy < 0) {
                    onScrolledUp()
                    loadMoreTriggered = true
                }
            }
        }
    }
}
