package prompts.keys

object PelteRenKeys {
    /**
     * Logger tag string for prompt detail; renaming it changes the emitted tag.
     */
    val pelteRenKey = Logger("wo.pelteRen")
}
