package com.brivotor.app.pelteren.ui.comments.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.app.pelteren.ui.PelteRenActivity
import commentdetail.CommentDetailViewData
import databinding.ActivityCommentDetailBinding
import databinding.ContentCommentDetailBinding
import app.util.getUuidExtra
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import markdown.MarkdownRenderer
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelAndroidFactory
import app.views.ViewState

/**
 * Screen for a single comment. The comment id comes from the launching intent, and the comment and
 * its participants are rendered through an Epoxy controller.
 */
class CommentDetailActivity : AppCompatActivity() {
    private val viewModel: CommentDetailViewModel by viewModelAndroidFactory()
    private val binding: ActivityCommentDetailBinding by viewBinding {
        ActivityCommentDetailBinding.inflate(it.layoutInflater)
    }
    private val contentBinding: ContentCommentDetailBinding by viewBinding {
        ContentCommentDetailBinding.bind(binding.root)
    }
    private val bindingController: CommentDetailBindingController by lazy {
        CommentDetailBindingController(this, MarkdownRenderer(this))
    }

    // The parent screen needs the prompt this comment belongs to.
    override fun getSupportParentActivityIntent(): Intent? {
        return super.getSupportParentActivityIntent()?.apply {
            PelteRenActivity.putExtras(this, intent.getUuidExtra(EXTRA_PROMPT_ID)!!, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing comment id extra throws here, so the screen cannot open without one.
        val commentId = intent.getUuidExtra(EXTRA_COMMENT_ID)!!
        // Setting the configuration is what starts loading, because the view model's flow ignores
        // the initial null.
        viewModel.state.value = CommentDetailViewModel.Configuration(
            commentId = commentId
        )

        binding.activityCommentDetailToolbar.setNavigationOnClickListener { finish() }

        val contentLayoutManager = LinearLayoutManager(this@CommentDetailActivity)
        contentBinding.contentCommentDetailRecycler.layoutManager = contentLayoutManager
        contentBinding.contentCommentDetailRecycler.adapter = bindingController.adapter
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
        contentBinding.contentCommentDetailRecycler.setHasFixedSize(true)

        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on start, and the StateFlow then replays its latest state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlows.stateFlow
                    .onEach(::renderViewState)
                    .launchIn(this)
            }
        }
    }

    /**
     * Exactly one of recycler, loading and error is visible after each call.
     */
    private fun renderViewState(viewState: ViewState<CommentDetailViewData>) {
        when (viewState) {
            is ViewState.Loading -> {
                contentBinding.contentCommentDetailRecycler.isVisible = false
                contentBinding.contentCommentDetailError.isVisible = false
                contentBinding.contentCommentDetailLoading.isVisible = true
            }
            is ViewState.Presenting -> {
                val viewData = viewState.viewData
                contentBinding.contentCommentDetailLoading.isVisible = false
                contentBinding.contentCommentDetailError.isVisible = false
                // Data is handed to the controller before the recycler is revealed, so the
                // previous content is not shown first.
                bindingController.setData(viewData)
                contentBinding.contentCommentDetailRecycler.isVisible = true
            }
            is ViewState.Error -> {
                val message = viewState.message
                contentBinding.contentCommentDetailRecycler.isVisible = false
                contentBinding.contentCommentDetailLoading.isVisible = false
                // The error title is set before the error view is made visible.
                contentBinding.contentCommentDetailErrorTitle.text = message
                contentBinding.contentCommentDetailError.isVisible = true
            }
        }
    }

    companion object {
        private const val EXTRA_COMMENT_ID = "commentId"
        private const val EXTRA_PROMPT_ID = "promptId"
    }
}
