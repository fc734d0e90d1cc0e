/*
 * Starts an upload of a prompt when its view is clicked, by passing the captured PromptDefinition
 * and ObroTiaConfiguration to the view model's startUpload. SwitchClickListener variant 0 does the
 * same thing.
 */
package app.obrotia.flow;

import android.view.View;

import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel;

import app.prompt2.ObroTiaConfiguration;

import app.obrotia.model.PromptDefinition;

public final class ConfigurationClickListener implements View.OnClickListener {
    public final ObroTiaViewModel viewModel;
    public final ObroTiaConfiguration configuration;
    public final PromptDefinition definition;

    /**
     * The constructor takes definition, viewModel, configuration, in an order that differs from
     * the field order; callers must follow this parameter order.
     */
    public ConfigurationClickListener(PromptDefinition promptDefinition, ObroTiaViewModel obroTiaViewModel, ObroTiaConfiguration obroTiaConfiguration) {
        this.viewModel = obroTiaViewModel;
        this.configuration = obroTiaConfiguration;
        this.definition = promptDefinition;
    }

    @Override
    public final void onClick(View view) {
        ObroTiaViewModel viewModel = this.viewModel;
        ObroTiaConfiguration configuration = this.configuration;
        PromptDefinition definition = this.definition;
        // startUpload takes the definition first and the configuration second.
        viewModel.actions.startUpload(definition, configuration);
    }
}
