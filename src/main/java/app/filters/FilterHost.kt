package app.filters

/**
 * Marks an activity as a filters screen (screen analytics name it "filters").
 */
interface FilterHost
