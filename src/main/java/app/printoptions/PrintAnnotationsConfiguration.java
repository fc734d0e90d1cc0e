/*
 * A print configuration built either by copying an existing one or from a page list and a flag.
 */
package app.printoptions;

import edit.ProjectPromptsViewModel;

import java.util.List;

import configuration.PrintConfiguration;

public final class PrintAnnotationsConfiguration extends PrintConfiguration {

  public PrintAnnotationsConfiguration(final PrintConfiguration that) {
    super(that);
  }

  public PrintAnnotationsConfiguration(final List pages, final boolean withProjectPrompts) {
    // A true flag selects PRINT and false selects DELETE. The third argument is passed as an empty
    // string.
    super(withProjectPrompts ? ProjectPromptsViewModel.Configuration2.PRINT : ProjectPromptsViewModel.Configuration2.DELETE, pages, "");
  }
}
