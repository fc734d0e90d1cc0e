package com.brivotor.app.projects.ui.documents.filters

/** The tags repository, under the name the documents filters take it by. */
typealias TagRepository = app.tags.flow.TagsRepository
