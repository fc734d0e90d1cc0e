package app.prompts.actions

public class PromptActionBinder(context: ContextResourceProvider) {

    /**
     * Exposes the constructor's context under the ResourceProvider type rather than
     * ContextResourceProvider.
     */
    val tracker: ResourceProvider = context
}
