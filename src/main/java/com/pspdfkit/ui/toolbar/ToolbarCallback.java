/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.pspdfkit.ui.toolbar;

public interface ToolbarCallback {
}
