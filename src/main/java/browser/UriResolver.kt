package browser

/** The tag filter that browsed lists are narrowed by, under the name the documents view model takes it by. */
typealias UriResolver = app.tags2.TagFilters
