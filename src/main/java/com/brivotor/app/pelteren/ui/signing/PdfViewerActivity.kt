/*
 * Shows a PDF attachment of a prompt in a PdfFragment. The prompt id, attachment id and file
 * arrive as intent extras, and all three are required. The activity hands them to the view model
 * as one Configuration before it starts observing the view model. Up navigation passes the prompt
 * id back to PelteRenActivity.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.formfields.PdfDocumentListener
import app.util.getUuidExtra
import viewmodels.viewModelFactory
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityPdfViewerBinding
import com.brivotor.app.databinding.ContentPdfViewerBinding
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.pspdfkit.ui.PdfFragment
import kotlinx.coroutines.launch
import java.io.File

class PdfViewerActivity : AppCompatActivity() {
    private val binding by viewBinding { activity ->
        ActivityPdfViewerBinding.inflate(activity.layoutInflater)
    }

    private val contentBinding by viewBinding {
        ContentPdfViewerBinding.bind(binding.root)
    }

    internal val viewModel by viewModels<PdfViewerViewModel> { viewModelFactory(this) }

    /**
     * Only when the parent intent is non-null does it get the prompt id added through
     * PelteRenActivity.Launcher. The !! throws if the "promptId" extra is missing.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        return super.getSupportParentActivityIntent()?.also { upIntent ->
            PelteRenActivity.Launcher.putExtras(
                upIntent,
                intent.getUuidExtra("promptId")!!,
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The fragment is looked up after setContentView. If it is absent or not a PdfFragment,
        // the safe cast gives null and no document listener is added.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.contentPdfViewerFragmentContainer) as? PdfFragment

        fragment?.addDocumentListener(PdfDocumentListener(this))

        // Each required extra is force-unwrapped with !!, so a missing or wrongly typed extra
        // throws here and no Configuration is built.
        val promptId = intent.getUuidExtra<app.activity.Prompt>("promptId")!!
        val attachmentId = intent.getUuidExtra<app.activity.Attachment>("attachmentId")!!
        // From API 33 (Tiramisu) the typed getSerializableExtra overload is used. Older versions
        // use the deprecated untyped call with a safe cast to File.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("file", File::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("file") as? File
        }!!

        // The view model is configured before observation starts on the next step.
        viewModel.inputs.configure(
            PdfViewerViewModel.Configuration(
                promptId,
                attachmentId,
                file
            )
        )

        binding.activityPdfViewerToolbar.setNavigationOnClickListener { finish() }

        // Observation runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { observeViewModel() }
    }

    companion object
}
