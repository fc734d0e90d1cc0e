package browser

/** The tag filter that browsed lists are narrowed by, under the name the connection documents view model takes it by. */
typealias BrowserLauncher = app.tags2.TagFilters
