/*
 * Empty class with no members; the view model takes one as navigation.
 */
package com.brivotor.app.obrotia.ui.projects

class ProjectSelectionConstants {
}
