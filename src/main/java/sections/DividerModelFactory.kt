package sections

/** A cell's place in its card section (its background and divider), as lists of cards pass it. */
typealias DividerModelFactory = app.cardsection.SectionItemType
