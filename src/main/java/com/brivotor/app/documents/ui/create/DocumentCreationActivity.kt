/*
 * Runs the screen for creating a document, configured by a DocumentCreationConfiguration taken
 * from the launching intent. onCreate hands that configuration to the view model before wiring any
 * listener, and it fails if the extra is absent. Toolbar, title input, add-relation button and
 * visibility switch all forward user actions to viewModel.inputs. Relations are drawn by an Epoxy
 * controller whose adapter backs the recycler. Each onResume asks the view model to pick up the
 * selection-screen results, and the companion builds the launch intent.
 */
package com.brivotor.app.documents.ui.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.databinding.ActivityDocumentCreationBinding
import com.brivotor.app.databinding.ContentDocumentCreationBinding
import app.toolbar.RelationsAdapterObserver
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelDelegate as viewModel

class DocumentCreationActivity : AppCompatActivity() {

    val binding by viewBinding { activity ->
        ActivityDocumentCreationBinding.inflate(activity.layoutInflater)
    }
    /**
     * Binds to the root of binding rather than inflating again, so the activity binding has to
     * exist first; both refer to the same view tree set in onCreate.
     */
    val contentBinding by viewBinding {
        ContentDocumentCreationBinding.bind(binding.root)
    }

    val viewModel: DocumentCreationViewModel by viewModel()

    /**
     * Created on first use in onCreate; each remove tap builds a new RemoveRelationClickHandler
     * for this activity and invokes it with the relation key.
     */
    val relationsController by lazy {
        DocumentRelationsBindingController(
            onRemoveClicked = { key ->
                RemoveRelationClickHandler(this)(key)
            },
        )
    }

    /**
     * Forwards every checked-state change of the team visibility switch, with the new value, to
     * the view model.
     */
    val visibilityCheckListener = CompoundButton.OnCheckedChangeListener { _, value ->
        viewModel.inputs.onVisibilityCheckedChanged(value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // API 33 added the typed getParcelableExtra overload; older releases only have the generic
        // form.
        val configuration = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_CONFIGURATION, DocumentCreationConfiguration::class.java)
        } else {
            intent.getParcelableExtra<DocumentCreationConfiguration>(EXTRA_CONFIGURATION)
        }
        // The non-null assertion throws if the intent carries no configuration, for example one
        // not built by createIntent.
        viewModel.inputs.configure(configuration!!)

        binding.activityDocumentCreationToolbar.setNavigationOnClickListener { viewModel.inputs.onNavigateUpClicked() }
        binding.activityDocumentCreationToolbar.setOnMenuItemClickListener { item -> viewModel.inputs.onToolbarMenuItemClicked(item) }

        contentBinding.contentDocumentCreationTitleInput.doAfterTextChanged { s ->
            viewModel.inputs.onTitleInputChanged(s.toString())
        }
        contentBinding.contentDocumentCreationRelationsAdd.setOnClickListener { viewModel.inputs.onAddRelationClicked() }
        contentBinding.contentDocumentCreationTeamVisibilitySwitch.setOnCheckedChangeListener(visibilityCheckListener)
        // The recycler needs a layout manager to lay out the controller's cells vertically.
        contentBinding.contentDocumentCreationRelationsRecycler.run {
            layoutManager = LinearLayoutManager(this@DocumentCreationActivity)
            adapter = relationsController.adapter
        }
        relationsController.adapter.registerAdapterDataObserver(RelationsAdapterObserver(this@DocumentCreationActivity))

        // Toolbar, content and events are rendered while the activity is started.
        lifecycleScope.launch { ObserveViewModelCoroutine(this@DocumentCreationActivity)() }
    }

    /** Rebuilds the relation cells from the data the list already holds. */
    fun refreshRelationsList() {
        // currentData is null until the controller has received data, in which case nothing is
        // rebuilt.
        relationsController.currentData?.let(relationsController::setData)
    }

    /**
     * Passing height into the params and reassigning them makes the recycler request a new layout;
     * besides pixel values, MATCH_PARENT (-1) and WRAP_CONTENT (-2) are accepted.
     */
    fun setRecyclerHeight(height: Int, recycler: RecyclerView) {
        val layoutParams = recycler.getLayoutParams()
        val newParams = layoutParams as ViewGroup.LayoutParams
        newParams.height = height
        recycler.setLayoutParams(newParams)
    }

    override fun onResume() {
        // onResume also runs on first start and after every return from another screen, so all
        // three result handlers are called each time.
        super.onResume()
        // Pick up the results handed back by the selection screens.
        viewModel.inputs.onRelatedConnectionSelectionResult()
        viewModel.inputs.onProjectSelectionResult()
        viewModel.inputs.onTagSelectionResult()
    }

    companion object Launcher {
        /** This launcher, as the static field the Java click handler reads. */
        @JvmField
        val Companion: Launcher = this


        private const val EXTRA_CONFIGURATION = "configuration"

        /**
         * A non-null customFlags replaces the intent's flags outright rather than adding to them;
         * null leaves the defaults.
         */
        fun createIntent(
            context: Context,
            configuration: DocumentCreationConfiguration,
            customFlags: Int? = null,
        ) = Intent(context, DocumentCreationActivity::class.java).apply {
            putExtra(EXTRA_CONFIGURATION, configuration)
            if (customFlags != null) {
                flags = customFlags
            }
        }

        /**
         * Starts the screen with default flags, since no customFlags are passed.
         */
        fun start(fromActivity: Activity, configuration: DocumentCreationConfiguration) {
            fromActivity.startActivity(
              createIntent(fromActivity, configuration),
            )
        }
    }
}
